package de.elmenex.messeapp.core.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.GreedyWebViewClient;

/**
 * Shows the page of the "url" argument in a WebView. With "showShareButton" the options menu has
 * a share entry that runs {@link #shareNews()}.
 */
public class WebViewFragment extends HiltComponentFragment {

    protected WebView webView;

    /** Whether the options menu offers sharing. */
    protected boolean shareEnabled;

    private boolean autoRotate;

    private Bundle args() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        return args;
    }

    /**
     * Sets the page to show. Paths that are no http, asset or app data URL are taken as relative
     * to the app's files directory.
     */
    public void setUrl(String path) {
        String url = path;
        if (path != null && !path.startsWith("http") && !path.startsWith("file://")) {
            url = AppUtils.getFilesUrl() + path;
        }
        args().putString("url", url);
    }

    /** With auto rotate the page follows the device orientation instead of staying portrait. */
    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
        args().putBoolean("auto_rotate", autoRotate);
    }

    @Override
    protected int getScreenOrientation() {
        return args().getBoolean("auto_rotate", autoRotate) ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : super.getScreenOrientation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareEnabled = args().getBoolean("showShareButton");
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(LayoutIds.fragment_webview, container, false);
        setupWebView(contentView);
        String url = args().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return contentView;
    }

    /**
     * Finds the WebView in the content view and sets it up; subclasses add to it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView(View contentView) {
        webView = contentView.findViewById(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new GreedyWebViewClient());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (shareEnabled && menu.findItem(ViewIds.action_share) == null) {
            menu.add(Menu.NONE, ViewIds.action_share, Menu.NONE, StringIds.shareTitle)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (shareEnabled && item.getItemId() == ViewIds.action_share) {
            shareNews();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares the page's url, with the page title as subject.
     */
    protected void shareNews() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        CharSequence title = getToolbarTitle();
        if (title != null) {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, title.toString());
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, args().getString("url"));
        startActivity(Intent.createChooser(sendIntent, AppUtils.resString2(StringIds.shareChooserTitle)));
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
