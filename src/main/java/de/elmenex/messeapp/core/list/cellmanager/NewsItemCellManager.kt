/*
 * Binds news items into list cells using one of two layouts, and handles taps, context-menu
 * options and favorite actions for them. The layout, fixed at construction, decides the cell
 * resource, whether a viewport style is created, and which bind path bindItem takes. The default
 * path fills in date, title and thumbnail, then a badge row built from flagged category bindings,
 * the favorite state and the exhibitor. The category path colors title and subtitle from the
 * layout and adds chip badges whose icons come from app files. setBadgesEnabled should be called
 * before binding, because the flag both adds a favorite badge and removes the favorite menu
 * option.
 */
package de.elmenex.messeapp.core.list.cellmanager

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.squareup.picasso.Picasso

import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ApplicationIds
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.view.BadgesLayout

import app.binding.ChipBadgeBinding
import app.category2.Category
import app.category2.EntityType2
import app.category2.TypedItem
import app.content.RealmUtils
import app.extensions.hide
import app.extensions.loadImage
import app.extensions.show
import app.list.scroll.ViewportHolder
import app.pages.AppComponent

import news.NewsItem
import news.NewsItemRepository
import news.NewsItemType
import news.NewsSource.NewsSourceType

import io.reactivex.Observable

import events.FavoriteChangedEvent

import favorites.FavoriteChange

import org.greenrobot.eventbus.EventBus

import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
/**
 * The repository supplies each item's source record, which holds the visited and favorite state
 * read and written here.
 */
class NewsItemCellManager @JvmOverloads constructor(
    private val pageManager: AppComponent,
    private val persistenceHelper: NewsItemRepository,
    private val layout: ItemLayout = ItemLayout.DefaultLayout,
) : CellManager<NewsItem> {

  companion object {
    private const val TAG = "NewsItemCellManager"
  }

  /**
   * Computed once from the constructor's layout: a CategoryLayout picks the category cell, and
   * anything else picks the default cell.
   */
  private val layoutId = when (layout) {
    is ItemLayout.CategoryLayout -> LayoutIds.cell_news_item_category
    else -> LayoutIds.cell_news_item
  }
  /**
   * Read by bindBadges and configureOptions. While it stays false, no favorite badge is drawn, and
   * the favorite menu entry may be offered.
   */
  private var badgesEnabled = false

  sealed class ItemLayout {
    object DefaultLayout : ItemLayout()
    /**
     * Missing colors fall back in a chain: iconTint to white, primaryColor to the category_primary
     * resource, and secondaryColor to the resolved primaryColor. So CategoryLayout() gives a white
     * tint and both text colors equal to category_primary.
     */
    class CategoryLayout(val iconResId: Int? = null, iconTint: Int? = null, primaryColor: Int? = null, secondaryColor: Int? = null) : ItemLayout() {
      val iconTint = iconTint ?: Color.WHITE
      val primaryColor = primaryColor ?: AppGlobals.database.context.resources.getColor(ColorIds.category_primary)
      val secondaryColor = secondaryColor ?: this.primaryColor
    }
  }

  override val layoutResId: Int
    get() = layoutId

  override fun createStyle(): ViewportHolder? {
    // Only the default layout gets a viewport holder, with its left bound set to the cell_offset
    // dimension in pixels; the category layout returns null.
    return if (layout is ItemLayout.DefaultLayout) ViewportHolder.create().apply {
      bounds.left = AppUtils.resDimensionPx(ApplicationIds.cell_offset)
    } else null
  }

  override fun bindView(view: View, item: NewsItem) {
    bindItem(view, item, false)
  }

  /**
   * Dispatches on the layout fixed at construction; bindView always passes highlighted as false.
   */
  fun bindItem(view: View, item: NewsItem, highlighted: Boolean) {
    when (layout) {
      is ItemLayout.CategoryLayout -> bindCategoryLayout(view, item, highlighted, layout)
      else -> bindDefaultLayout(view, item, highlighted)
    }
  }

  fun setBadgesEnabled(enabled: Boolean) {
    badgesEnabled = enabled
  }

  private fun bindDefaultLayout(view: View, item: NewsItem, highlighted: Boolean) {
    val vImageLine = view.findViewById(ViewIds.image_line) as View
    val vDate = view.findViewById(ViewIds.date) as TextView
    val vTitle = view.findViewById(ViewIds.title) as TextView

    var text: String? = null
    if (item.publicationDate != null) {
      val time = DateUtils.formatTimeInDefaultZone(item.publicationDate)
      // The date part comes from formatRelativeDay, while the time part is only used when the
      // setting below asks for it.
      val date = DateUtils.formatRelativeDay(item.publicationDate, DateUtils.dateFormatWithOptions(true, false), true)
      // With isNewsTimeShown on, the text reads "time | date"; otherwise it shows the date alone.
      // Without an eventDate the text stays null.
      if (AppGlobals.database.searchCategories.isNewsTimeShown)
        text = AppUtils.joinStringsVarargs(" | ", time, date)
      else
        text = date
    }

    vDate.setText(text)
    vDate.setVisibility(View.VISIBLE)
    vTitle.setText(item.note)

    // An unscheduled source hides the image line, and also the date view when no date text was
    // built. Otherwise the date view stays visible even with null text.
    if (persistenceHelper.getSource(item).isUnscheduled) {
      vImageLine.setVisibility(View.GONE)
      // then hide the date if it is empty
      if (text == null || text.length == 0)
        vDate.setVisibility(View.GONE)
    } else
      vImageLine.setVisibility(View.VISIBLE)

    val vImage = view.findViewById(ViewIds.icon) as ImageView

    // hide image if it is contained in hidden list
    if (AppGlobals.database.searchCategories.hiddenFields.contains(item.newsSource.realmId))
      // The check uses the news source's realmId, so every item from a listed source loses its
      // thumbnail.
      vImage.setVisibility(View.GONE)
    else {
      vImage.setVisibility(View.VISIBLE)
      vImage.loadImage(item.thumbnailUrl, ResourceIdsMain.news_placeholder)
    }

    // Badges are rebuilt on every bind because cells are recycled and may still hold another
    // item's badges.
    bindBadges(view, item)
  }

  private fun bindCategoryLayout(view: View, item: NewsItem, highlighted: Boolean, layout: ItemLayout.CategoryLayout) {
    // The title and subtitle lookups are null-safe, so a category cell that lacks either view is
    // still bound.
    view.findViewById<TextView>(ViewIds.title)?.apply {
      text = item.note
      setTextColor(layout.primaryColor)
    }
    view.findViewById<TextView>(ViewIds.subtitle)?.apply {
      text = item.subtitle
      setTextColor(layout.secondaryColor)
    }

    // The color bar is painted with iconTint rather than the text colors.
    view.findViewById<TextView>(ViewIds.color_bar).setBackgroundColor(layout.iconTint)

    view.findViewById<ImageView>(ViewIds.icon)?.apply {
      val iconResId = layout.iconResId
      // A null resource id or one of zero or below hides the icon.
      if (iconResId != null && iconResId > 0) {
        show()
        setImageResource(iconResId)
      } else {
        hide()
      }
    }

    view.findViewById<ImageView>(ViewIds.image).apply {
      // The item's background picture; without one the default image shows.
      if (item.backgroundPictureUrl == null) setImageResource(ResourceIdsMain.default_image)
      else Picasso.with(view.context).load(item.backgroundPictureUrl).into(this)
    }

    view.findViewById<LinearLayout>(ViewIds.badges_container).apply {
      // Chips from the previous item bound to this recycled cell are cleared first.
      removeAllViews()

      val inflater = LayoutInflater.from(view.context)
      // Bindings whose category has no badge are skipped.
      val categories = item.categoryBindings.mapNotNull { it.category.badge }
      for (category in categories) {
        ChipBadgeBinding.inflate(inflater).apply {
          label.text = category.name
          val icon = category.image?.caption
          if (icon != null) {
            // The caption is a file name under the app files path. SVG files are read locally and
            // rendered into a PictureDrawable, while other images are loaded by Picasso from the
            // files URL.
            if (icon.endsWith("svg")) {
              try {
                // use closes the stream whether parsing succeeds or throws.
                FileInputStream(AppUtils.getFilesPath() + icon).use { fis ->
                  val svg = SVG.getFromInputStream(fis)
                  val d = PictureDrawable(svg.renderToPicture())
                  // The picture is drawn on a software layer, because hardware-accelerated
                  // canvases do not support drawing pictures on older Android versions.
                  imgChipIcon.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                  imgChipIcon.setImageDrawable(d)
                  imgChipIcon.show()
                }
              } catch (e: IOException) {
                // the icon stays hidden if the svg cannot be read
              } catch (e: SVGParseException) {
                // the icon stays hidden if the svg cannot be parsed
              }
            } else {
              Picasso.with(view.context).load(AppUtils.getFilesUrl() + icon).fit().into(imgChipIcon)
              // The icon view is shown right away, before Picasso has finished loading into it.
              imgChipIcon.show()
            }
          }

          addView(root)
        }
      }
    }
  }

  /**
   * Returns the badges of every NEWS category linked by a flagged binding or reached through
   * RealmUtils.withSubcategoryIds, ordered by orderKey.
   */
  private fun loadRelevantCategories(item: NewsItem): List<TypedItem> {
    val realm = item.realm
    // Only flagged bindings contribute category ids.
    val categoryIds = Observable.fromIterable(item.categoryBindings)
        .filter { cb -> cb.isFlagged }
        .map { cb -> cb.linkedEntity.categoryId }
        .toList()
        .blockingGet()
    val type = EntityType2.NEWS
    val relevantIds = RealmUtils.withSubcategoryIds(realm, categoryIds, type)
    val relevantCategories = realm.where(Category::class.java)
        .equalTo("categoryTypeName", type.name)
        .`in`("categoryId", relevantIds)
        .sort("orderKey")
        .findAll()
    // Categories without a badge are dropped.
    return relevantCategories.mapNotNull { it.badge }
  }

  private fun openVideoLink(item: NewsItem, provider: String) {
    // Without a link, nothing happens, and no analytics event is sent either.
    if (item.link == null) return
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setData(Uri.parse(item.link))
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
    // The tracked name is NEWS_ITEM_TEMPLATE filled with the provider and the item note. Locale.US
    // keeps the formatting independent of the device locale.
    AnalyticsTracker.getInstance().trackViewItem(String.format(Locale.US, AnalyticsTracker.PageRoute.NEWS_ITEM_TEMPLATE.toString(), provider, item.note), null)
    try {
      AppUtils.startActivityOnUiThread(intent)
    } catch (e: ActivityNotFoundException) {
      AppUtils.toast(AppUtils.resString2(StringIds.error_no_video_app))
    }

  }

  private fun bindBadges(view: View, item: NewsItem) {
    // access badge view
    val vBadges = view.findViewById(ViewIds.badges_container) as BadgesLayout
    // remove all before adding new ones
    vBadges.removeAllViews()

    val color = AppUtils.resColor(ColorIds.badge_icon)
    // The favorite badge needs both the enabled flag and a favorite source. The same color is
    // passed for both of its color arguments.
    if (badgesEnabled && persistenceHelper.getSource(item).isFavorite)
      vBadges.addIconBadge(ResourceIdsMain.badge_favorite, color, color)

    val primaryCategories = ArrayList<TypedItem>()
    val secondaryCategories = ArrayList<TypedItem>()
    // Badges end up ordered as favorite, primary categories, secondary categories, then exhibitor;
    // categories of any other type are dropped.
    for (category in loadRelevantCategories(item))
      when (category.type) {
        TypedItem.ItemType.PRIMARY -> primaryCategories.add(category)
        TypedItem.ItemType.SECONDARY -> secondaryCategories.add(category)

        else -> {
        }
      }

    for (category in primaryCategories) {
      // A primary category with an image shows the image's caption as an image badge instead of a
      // labelled badge.
      if (category.image == null) {
        vBadges.addBadge(category.name, category.textColor, category.borderColor, category.fillColor)
      } else {
        vBadges.addImageBadge(category.image!!.caption, category.borderColor, category.fillColor)
      }
    }

    for (category in secondaryCategories)
      vBadges.addBadge(category.name, category.textColor, category.borderColor, category.fillColor)

    val organizer = item.exhibitor
    if (organizer != null) {
      val badgeColor = AppUtils.resColor(ColorIds.exhibitor_badge)
      var exhibitorNameBadge = organizer.name
      // Exhibitor names longer than 16 characters keep their first 14 characters plus "...". For
      // example, a 20-character name becomes 17 characters, while a 16-character name is shown
      // unchanged.
      if (exhibitorNameBadge.length > 16) {
        exhibitorNameBadge = exhibitorNameBadge.substring(0, 14) + "..."
      }
      vBadges.addTextBadge(exhibitorNameBadge, badgeColor)
    }

    // hide badges if no badges are set
    if (vBadges.childCount == 0)
      vBadges.visibility = View.GONE
    else
      vBadges.visibility = View.VISIBLE
  }

  override fun onItemClick(view: View, item: NewsItem) {

    // mark news item as read
    persistenceHelper.cacheRealm.executeTransaction {
      persistenceHelper.getSource(item).setVisited(true)
    }

    if (item.itemType === NewsItemType.STORY) {
      // Story items open the stories page with this item's id as the only entry.
      pageManager.newsItemStoriesPageItemBuilder.withNewsItemIds(listOf(item.realmId)).build().displayPage()
    } else {
      val newsSource = item.newsSource
      val settings = AppGlobals.database.searchCategories
      val showShareButton = settings.showShareButton
      when (newsSource.sourceType) {
        NewsSourceType.YOUTUBE -> openVideoLink(item, "youtube")
        NewsSourceType.VIMEO -> openVideoLink(item, "vimeo")
        NewsSourceType.RSS -> {
          val url = item.link
          // check for internet connection
          if (url != null && url.startsWith("http") && !AppUtils.isNetworkConnected()) {
            AppUtils.toastResWithDuration(StringIds.error_no_connection, Toast.LENGTH_LONG)
            return
          }
          pageManager.webViewPageItemBuilder.newNewsItemBuilder(item).withShowShareButton(showShareButton).build().displayPage()
        }
        else -> {
          // For any other source type, an external URL takes precedence; otherwise the detail page
          // opens by realmId.
          val pageBuilder = if (item.externalUrl != null) {
            pageManager.externalLinkPageItemBuilder.withUrl(item.externalUrl)
          } else {
            pageManager.newsItemDetailPageItemBuilder.setNewsItemId(item.realmId)
          }
          pageBuilder.build().displayPage()
        }
      }
    }

  }

  /**
   * The favorite entry is offered only when there is no splash, favorites are enabled and badges
   * are disabled. It is inserted at position 0, with a label and icon matching the current state.
   * The returned value is the menu resource id.
   */
  override fun configureOptions(options: CellOptions, item: NewsItem): Int {
    val settings = AppGlobals.database.searchCategories
    // offer the favorite toggle in the context menu
    if (!settings.isHasSplash && settings.isFavoritesEnabled && !badgesEnabled) {
      val favorite = persistenceHelper.getSource(item).isFavorite
      options.add(0, (if (favorite) StringIds.remove_favorite else StringIds.add_favorite), if (favorite) ResourceIdsMain.ic_favorite_remove else ResourceIdsMain.ic_favorite_add)
    }
    return ViewIds.news_item_menu
  }

  /**
   * Every actionId is handled the same way. A FavoriteChange holding the current time and the
   * source's current isFavorite value is stored, and FavoriteChangedEvent is posted from inside
   * the transaction.
   */
  override fun onItemAction(actionId: Int, item: NewsItem, callback: RecyclerController.ItemCallback) {
    persistenceHelper.cacheRealm.executeTransaction {
      val source = persistenceHelper.getSource(item)
      source.setFavoriteChange(FavoriteChange(Date().time, source.isFavorite))
      EventBus.getDefault().post(FavoriteChangedEvent())
    }
    // The sync is scheduled after executeTransaction returns, once the change has been committed,
    // and only then is the callback completed.
    AppGlobals.database.getFavoriteSync().scheduleSyncNow()
    callback.onComplete()
  }

}
