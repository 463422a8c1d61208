@file:JvmName("ViewExtensionsKt")

package app.extensions

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PictureDrawable
import android.graphics.drawable.VectorDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import app.binding.EmptyIndicatorBinding
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.tools.AppUtils
import app.files.LocalFile
import app.list.scroll.OptionPair
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.FileInputStream
import java.io.IOException

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.makeVisible() = show()

fun View.makeGone() = hide()

fun View.makeInvisible() = invisible()

/** Shows or hides several views at once. */
fun show(vararg views: View) = views.forEach { it.show() }

fun hide(vararg views: View) = views.forEach { it.hide() }

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Title, subtitle and icon are shown only when they have content; otherwise they keep the
 * visibility set in the layout.
 */
fun ViewGroup.addEmptyPlaceholder(placeHolder: OptionPair.Option): View {
    // Inflated without attaching so the root is added exactly once, by addView below, and can be
    // returned.
    val binding = EmptyIndicatorBinding.inflate(layoutInflater, this, false)
    placeHolder.label?.let {
        it.takeIf { text -> text.hasText }
            ?.also { title ->
                binding.emptyIndicatorTitle.text = title
                binding.emptyIndicatorTitle.show()
            }
    }
    placeHolder.subtitle?.let {
        it.takeIf { text -> text.hasText }
            ?.also { subtitle ->
                binding.emptyIndicatorSubtitle.text = subtitle
                binding.emptyIndicatorSubtitle.show()
            }
    }
    binding.emptyIndicatorSubtitle.text = placeHolder.subtitle
    // Zero means no icon, so the icon view keeps its layout visibility.
    if (placeHolder.iconRes > 0) {
        binding.emptyIndicatorIcon.setImageResource(placeHolder.iconRes)
        binding.emptyIndicatorIcon.show()
    }
    binding.root.show()
    addView(binding.root)
    return binding.root
}

fun ViewGroup.addProgressBar(whiteBackground: Boolean): View {
    val progressBar = layoutInflater.inflate(LayoutIds.progressBar, this, false)
    if (whiteBackground) progressBar.setBackgroundColor(Color.WHITE)
    progressBar.show()
    addView(progressBar)
    return progressBar
}

fun TextView.setLinkText(
    placeholder: String,
    hasUnderline: Boolean = true,
    linkColor: Int = resources.getColor(ColorIds.linkColor),
    linkTypeface: Typeface = Typeface.DEFAULT,
    listener: (String) -> Unit
) {
    // Matches "${placeholder:text}"; e.g. placeholder "terms" turns "Read ${terms:our terms}."
    // into "Read our terms." with "our terms" clickable. The placeholder goes into the pattern
    // unescaped, and the lazy (.*?) stops at the first "}" after it.
    val regexString = "\\\$\\{$placeholder:(.*?)\\}"
    val regex = Regex(regexString)
    // Without a match the text and movement method stay unchanged.
    val match = regex.find(text) ?: return
    // Only the first match's text is used, so every link shows and reports that same text.
    val linkText = match.destructured.match.groupValues[1]

    val builder = SpannableStringBuilder()

    val parts = regex.split(text)
    parts.forEachIndexed { index, description ->
        builder.append(description)
        // n matches split the text into n + 1 parts, so a link goes between parts but never after
        // the last one.
        if (index < parts.lastIndex) {
            val linkStart = builder.length
            builder.append(linkText)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener(linkText)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = hasUnderline
                    ds.color = linkColor
                    ds.typeface = linkTypeface
                }
            }, linkStart, builder.length, 0)
        }
    }
    // ClickableSpan receives clicks only with LinkMovementMethod set.
    movementMethod = LinkMovementMethod.getInstance()
    // SPANNABLE keeps the spans, so the links stay styled and clickable.
    setText(builder, TextView.BufferType.SPANNABLE)
}

val Toolbar.appBarElevation: Float
    get() {
        // Expects the toolbar's grandparent to be an AppBarLayout; any other layout yields 0.
        val appBarLayout = parent.parent as? AppBarLayout ?: return 0f
        return appBarLayout.elevation
    }

fun ActionBar.setActionBarColor(color: Int) {
    setBackgroundDrawable(ColorDrawable(color))
    // Hide the title first:
    setDisplayShowTitleEnabled(false)
    // We just enable it again:
    setDisplayShowTitleEnabled(true)
}

/**
 * Null hides with GONE, so the view takes no space.
 */
fun ImageView.setImageResOrHide(drawableRes: Int?) {
    if (drawableRes == null) {
        hide()
        return
    }

    show()
    setImageResource(drawableRes)
}

/**
 * Handy extension method to hide the
 * target TextView, if the text / char
 * sequence to show is null or blank.
 *
 * Content will be set in any way
 * (also null will be set!). If the
 * [text] is not null / blank,
 * then [TextView] will be shown up.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
    // The set op in any way.
    this.text = text

    // Now check and hide the
    // target view, in case
    // the text is blank.
    if (text.isNullOrBlank()) {
        // GONE removes the view from layout, unlike setTextOrInvisible, which keeps its space.
        hide(); return
    }

    // Otherwise show everything.
    show()
}

/**
 * Handy extension method to make the
 * target TextView invisible, if the text / char
 * sequence to show is null or blank.
 *
 * Content will be set in any way
 * (also null will be set!). If the
 * [text] is not null / blank,
 * then [TextView] will be shown up.
 */
fun TextView.setTextOrInvisible(text: CharSequence?) {
    // The set op in any way.
    this.text = text

    // Now check and make the
    // target view invisible, in case
    // the text is blank.
    if (text.isNullOrBlank()) {
        // INVISIBLE keeps the space, so surrounding views don't shift when the text comes and
        // goes.
        invisible(); return
    }

    // Otherwise show everything.
    show()
}

fun TextView.setUnderlinedText(text: String) {
    val content = SpannableString(text)
    // The span covers the whole text; an empty string gets a zero-length span.
    content.setSpan(UnderlineSpan(), 0, content.length, 0)
    this.text = content
}

/**
 * Handy simpler util to show a [Snackbar]
 * via this [View] instance.
 *
 * The message is passed as string resource.
 * An [actionText] which is shown at the end
 * of the message is optional; if it is given,
 * the [action] is invoked on a click on it.
 * The [duration] is passed to [Snackbar.make].
 */
fun View.showSnackbar(
    @StringRes message: Int,
    @StringRes actionText: Int?,
    duration: Int,
    action: () -> Unit
) {
    // Prepare the snackbar.
    val snackbar = Snackbar.make(this, message, duration)

    // Without actionText no action button is added and action is never invoked.
    actionText?.let {
        // If there's a text to show
        // at the end on the right side of the snackbar
        // passed, then prepare the action as well.
        snackbar.setAction(
            context.getString(it)
        ) {
            // Just invoke the action and leave the snackbar
            // to hide gracefully:
            action()
        }
    }

    // Set the action text color in any way:
    snackbar.setActionTextColor(
        ContextCompat.getColor(
            snackbar.context,
            ColorIds.snackbarActionColor
        )
    )

    snackbar.show()
}

/**
 * Handy extension method to find all
 * children of a [ViewGroup], which are
 * of the type [TextView].
 *
 * [recursive] allows to define, whether also nested
 * [ViewGroup] objects should be analyzed.
 *
 * The result is a list of [TextView] objects.
 */
fun ViewGroup.findTextViews(recursive: Boolean): List<TextView> {
    // Prepare the result list.
    val result = mutableListOf<TextView>()

    // Go through the children of this ViewGroup
    // and get each child one by one.
    for (childIndex in 0 until childCount) {
        // Get the child.
        val child = getChildAt(childIndex)

        // Check, if the child is a ViewGroup as well.
        if (child is ViewGroup) {
            // As the current child _is_ again
            // a ViewGroup, we check the given
            // recursion flag:
            if (recursive)
            // and if true, we "add" the result
            // of the recursive call to our result
            // list.
                result.addAll(child.findTextViews(true))

            // But no matter what the value of
            // [recursive] was, we also iterate
            // the next child.
            continue
        }

        // If we came to this point, the child
        // is __not__ a ViewGroup.
        // But we still need to check, whether
        // this child is a TextView.
        if (child is TextView) {
            // The child is indeed a TextView.
            // Therefore, we add it to the result list.
            result += child
        }
    }

    // And finally return the result.
    return result
}

fun Toolbar.tintNavigationIcon(iconColor: Int) {
    // Without a navigation icon there is nothing to tint.
    val oldIcon = navigationIcon ?: return

    // if the drawable is type android.graphics.drawable.VectorDrawable
    // or androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
    // we need a special handling

    if (oldIcon is DrawerArrowDrawable) {
        // DrawerArrowDrawable draws with its own color, so it is changed in place.
        oldIcon.color = iconColor
    } else if (oldIcon is VectorDrawable || oldIcon is VectorDrawableCompat) {
        // The copy is mutated so the tint does not reach other drawables sharing the same constant
        // state; without a constant state the icon stays as is.
        val newIcon = oldIcon.constantState?.newDrawable()?.mutate() ?: return
        DrawableCompat.setTint(newIcon, iconColor)
        navigationIcon = newIcon
    }
}

/**
 * Sets the elevation of the App Bar to the specified value.
 * Has no effect if the toolbar is not placed inside an
 * [AppBarLayout].
 *
 * @param newElevation The elevation.
 */
fun Toolbar.setAppBarElevationValue(newElevation: Float) {
    // the app bar layout contains the toolbar
    val appBarLayout = parent.parent as? AppBarLayout ?: return

    // create a StateListAnimator that has only a single entry
    val stateListAnimator = StateListAnimator()
    // An empty state set matches every state, so the elevation stays newElevation whatever state
    // the app bar is in.
    stateListAnimator.addState(
        IntArray(0),
        ObjectAnimator.ofFloat(
            appBarLayout,
            "elevation",
            newElevation
        )
    )

    // set the stateListAnimator to our new StateListAnimator
    appBarLayout.stateListAnimator = stateListAnimator

    // just to make sure, set the elevation
    appBarLayout.elevation = newElevation
}

/**
 * Returns true for a color that is considered to be dark,
 * false for a color that is considered to be light.
 */
fun isDarkColor(@ColorInt color: Int): Boolean {
    // Luminance ranges 0 to 1; e.g. pure red (0.2126) and mid grey #808080 (about 0.22) both count
    // as dark.
    return ColorUtils.calculateLuminance(color) < 0.5
}

/**
 * Returns true for a color that is considered to be light,
 * false for a color that is considered to be dark.
 */
fun isLightColor(@ColorInt color: Int): Boolean {
    return !isDarkColor(color)
}

val Int.isDarkColor: Boolean
    @JvmName("isDarkColorValue") get() = isDarkColor(this)

val Int.isLightColor: Boolean
    @JvmName("isLightColorValue") get() = isLightColor(this)

/**
 * Returns whether the specified colors have enough contrast to display text of one color on
 * background/foreground of the other color.
 *
 * @param foreground The foreground color.
 * @param background The background color.
 * @return True if the foreground color has enough contrast to the background to display
 *         text.
 */
fun checkColorContrast(
    @ColorInt foreground: Int,
    @ColorInt background: Int
): Boolean {
    // Only checks that the colors fall on opposite sides of 0.5, so luminances 0.49 and 0.51 count
    // as enough contrast.
    return isDarkColor(foreground) && isLightColor(background)
            || isLightColor(foreground) && isDarkColor(background)
}

fun hasContrast(@ColorInt background: Int, @ColorInt foreground: Int): Boolean =
    checkColorContrast(foreground, background)

/**
 * Simple method to load an image via some
 * given caption. This can be an URL, or a
 * relative path.
 *
 * __Note:__ We also have the ability to
 * handle local SVG files.
 *
 * Posibble fallback mechanisms allow to
 * show a default drawable when things went
 * wrong.
 */
fun ImageView.loadImage(
    caption: String?,
    fallbackDrawableRes: Int?
) {
    // Get the Picasso instance.
    val picasso = Picasso.with(context)

    // Load a fallback or clear the image.
    if (caption.isNullOrBlank()) {
        if (fallbackDrawableRes == null) { // clear the image
            setImageDrawable(null)
        } else { // Set the fallback drawable
            setImageResource(fallbackDrawableRes)
        }
        return
    }

    val isRelativePathToLocalFile = !caption.matches("^\\w*://.*".toRegex())
    // Try to load SVG file.
    if (isRelativePathToLocalFile && caption.endsWith(".svg")) {
        // Load local SVG file:
        val svgLoadSuccess = loadSvg(caption)

        // Now check whether the loading was a success, in case
        // it wasn't: Set fallback drawable or clear the image.
        if (!svgLoadSuccess) {
            // A failed SVG falls back to the resource through Picasso, or clears the image if
            // there is none.
            createResourceRequest(picasso, fallbackDrawableRes)?.let { requester ->
                requester.into(this)
            } ?: kotlin.run {
                setImageDrawable(null)
            }
        }

        return
    }

    // Create the resource requester and start loading the image.

    // Prepend the files URL, if the load target
    // is no absolute URL.
    val imageUrl =
        if (isRelativePathToLocalFile)
            // The caption is appended as is, with no separator added.
            AppUtils.getFilesUrl() + caption
        else
            caption

    // Create a simple picasso requester, in
    // case we don't need any fallback drawable …
    if (fallbackDrawableRes == null) {
        picasso
            .load(imageUrl)
            .into(this)
        return
    }
    // … or load the request with the given fallback
    // drawable.
    picasso
        .load(imageUrl)
        .error(fallbackDrawableRes)
        .into(this)
}

/**
 * Creates a resource request with the given picasso
 * object. This method assumes to work with an existing
 * resource ID, a [fallbackDrawableRes].
 *
 * __Note:__ If the id is passed as null, then the method
 * is assumed to skip the creation.
 */
private fun createResourceRequest(picasso: Picasso, fallbackDrawableRes: Int?): RequestCreator? {
    // Validate the passed ID.
    fallbackDrawableRes ?: return null

    // Load the request via the picasso instance.
    return picasso.load(fallbackDrawableRes)
}

/**
 * Handy method to load a SVG file given
 * by a [caption].
 * The caption acts as a file name of a
 * local SVG file.
 *
 * __Note:__ The caption __MUST__ belong
 * to a local file.
 *
 * For more info see [ImageView.loadImage].
 *
 * @return Just returns whether the load of the
 * local file was valid or not.
 */
fun ImageView.loadSvg(caption: String?): Boolean {
    // Only IOException and SvgParseException are turned into false; other exceptions reach the
    // caller.
    return try {
        FileInputStream(AppUtils.getFilesPath() + caption).use { stream ->
            val svg = SVG.getFromInputStream(stream)
            val drawable = svg.renderToPicture()
            val pictureDrawable = PictureDrawable(drawable)
            // The picture drawable is drawn with a software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            setImageDrawable(pictureDrawable)
        }
        true
    } catch (ioException: IOException) {
        Log.e("ImageView", "error reading svg file '$caption'", ioException)
        false
    } catch (parseError: SVGParseException) {
        Log.e("ImageView", "error parsing svg file '$caption'", parseError)
        false
    }
}

fun ImageView.loadLocalFile(localFile: LocalFile) {
    // Without a caption the previous image stays.
    val fileName = localFile.caption ?: return
    if (fileName.endsWith(".svg")) {
        // The result is ignored, so a failed SVG leaves the previous image with no fallback.
        loadSvg(fileName)
    } else {
        Picasso.with(context)
            .load(AppUtils.getFilesUrl() + fileName)
            .into(this)
    }
}
