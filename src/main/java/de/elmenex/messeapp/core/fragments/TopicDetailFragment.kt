/*
 * Shows a single topic's detail screen: onCreateView loads the Topic whose realmId is passed in
 * the arguments, fills a collapsing toolbar, header image, type label and web view from its
 * fields, and wires the action button to handleTopicAction. That method acts on the topic's config
 * type. It either switches to the in-app topic and starts the main activity, or opens a store
 * entry through an installed app's launch intent or a plain view intent. Other config types and a
 * missing topic do nothing.
 */
package de.elmenex.messeapp.core.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.realm.garteto.TopicConfigType
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.JavascriptBridge
import app.extensions.loadLocalFile
import app.topicconfig.TopicConfigPage
import topic.Topic

class TopicDetailFragment : TopicDetailFragmentHiltBase() {

    /**
     * Called only from the button's click listener, with the topic looked up in onCreateView.
     */
    private fun handleTopicAction(topic: Topic?) {
        topic ?: return

        when (topic.getConfigType()) {
            TopicConfigType.INAPP ->
            {
                val topicManager = AppGlobals.database.getTopicManager()
                // The topic is selected before the main activity starts and before
                // the new data checks are scheduled.
                topicManager.switchTopic(topicManager.getTopic(topic.id, false), true)

                this.startActivity(Intent(this.context, AppGlobals.instance.mainActivityClass))

                AppGlobals.instance.scheduleNewDataChecks()
            }

            TopicConfigType.STORE ->
            {
                val desc = topic.description

                if (desc != null) {
                    // the package name follows the "id=" parameter of the store link
                    val packageStart = desc.indexOf("id=") + 3
                    var intent: Intent? = null

                    // The first test rejects the not-found case; everything after the first "id="
                    // becomes the package name, including any text that follows it.
                    if (packageStart - 3 != -1 && desc.length >= packageStart) {
                        val packageName = desc.substring(packageStart)
                        intent = context?.packageManager?.getLaunchIntentForPackage(packageName)
                    }

                    // An installed app is launched directly; otherwise the description is opened
                    // as a URL, and when it is not a valid URL nothing happens.
                    if (intent != null)
                        startActivity(intent)
                    else {
                        intent = Intent(Intent.ACTION_VIEW)
                        if (URLUtil.isValidUrl(desc)) {
                            intent.data = Uri.parse(desc)
                            startActivity(intent)
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_topic_detail, container, false)
        // A missing id or an unmatched realmId leaves topic null, and every use of it below is
        // null-guarded.
        val topicId = arguments?.getString(TopicConfigPage.TOPIC_CONFIG_ID_KEY)
        val topic = baseActivity.realm.where(Topic::class.java).equalTo("realmId", topicId).findFirst()

        val imageView = view.findViewById<ImageView>(R.id.topic_header_image)
        val button = view.findViewById<Button>(R.id.topic_button)
        val webView = view.findViewById<WebView>(R.id.topic_web_view)
        val type = view.findViewById<TextView>(R.id.topic_type)

        // Scripts in the loaded page reach JavascriptBridge under the name android, which needs
        // JavaScript enabled.
        webView.addJavascriptInterface(JavascriptBridge(), "android")
        webView.settings.allowFileAccess = true
        webView.settings.javaScriptEnabled = true

        val collapsingToolbarLayout = view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        collapsingToolbarLayout.title = topic?.title

        // The topic's url field is parsed as a color string; Color.parseColor throws on a value it
        // cannot parse, and with no value the layout's default colors stay.
        val color = topic?.url?.let { Color.parseColor(it) }

        if (color != null) {
            collapsingToolbarLayout.setContentScrimColor(color)
            button.setBackgroundColor(color)
            baseActivity.window.statusBarColor = color
        }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        baseActivity.setSupportActionBar(toolbar)
        baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Checked after the tint above, so the disabled gray replaces the topic color on the
        // button. A null topic matches neither clause, so the button is enabled but its click does
        // nothing.
        if ((topic?.getConfigType() == TopicConfigType.STORE && topic.description == null) ||
            (topic?.getConfigType() == TopicConfigType.INAPP && !topic.enabled)
        ) {
            button.isEnabled = false
            button.setBackgroundColor(AppUtils.resColor(R.color.button_disabled))
            button.text = AppUtils.resString2(R.string.topic_button_unavailable)
        } else {
            button.isEnabled = true
            button.text = AppUtils.resString2(R.string.topic_button_open)
        }

        // type
        when (topic?.getConfigType()) {
            TopicConfigType.INAPP -> type.text = AppUtils.resString2(R.string.topic_type_inapp)
            TopicConfigType.STORE -> type.text = AppUtils.resString2(R.string.topic_type_store)
            else -> type.visibility = View.GONE
        }

        // header image
        topic?.parent?.let { imageView.loadLocalFile(it) }

        // click listener
        button.setOnClickListener { handleTopicAction(topic) }

        // calculate image height
        val displaymetrics = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getMetrics(displaymetrics)
        // The header takes half the display height, so 1920 pixels gives 960.
        val height = (displaymetrics.heightPixels * 0.5).toInt()
        imageView.layoutParams.height = height

        // webview
        topic?.link?.caption?.let {
            // The caption is appended to the URL from AppUtils.getFilesUrl; without a link or
            // caption nothing is loaded.
            webView.loadUrl(AppUtils.getFilesUrl() + it)
        }

        return view
    }
}
