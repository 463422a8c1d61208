/*
 * Concrete article fragment that fills ArticleFragment's argument and view fields and triggers its
 * loadArticle step. onCreate installs its own notifier, registers itself and reads articleId and
 * articleUrl before super.onCreate, so the article lookup there sees them. onViewCreated fires the
 * notifier, and onViewChanged binds the WebView and progress bar and then calls loadArticle. The
 * builder writes the same argument keys and returns the instance typed as ArticleFragment.
 */
package app.magazine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedArticleFragment extends HiltFragmentBaseLegacy implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
	private View rootView;

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		readArguments();
	}

	private void readArguments() {
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("articleId")) {
				articleId = args.getString("articleId");
			}
			if (args.containsKey("articleUrl")) {
				articleUrl = args.getString("articleUrl");
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier hands back the notifier that was current before; it is restored after
		// super.onCreate so other fragments' registrations go to their own notifiers.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view == null) {
			// Used only when the superclass returns no view.
			view = inflater.inflate(LayoutIds.fragment_article, container, false);
		}
		rootView = view;
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
		// Releases the bound views once the view is destroyed; onViewChanged binds them again when
		// a new view is created.
		webView = null;
		progressBar = null;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		webView = (WebView) hasViews.internalFindViewById(ViewIds.webview);
		progressBar = (ProgressBar) hasViews.internalFindViewById(ViewIds.progress_bar);
		loadArticle();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	public static ArticleFragmentBuilder newBuilder() {
		return new ArticleFragmentBuilder();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, so the lookups in
		// onViewChanged depend on the view existing.
		return rootView == null ? null : (T) rootView.findViewById(id);
	}

	public static class ArticleFragmentBuilder extends FragmentBuilder<ArticleFragmentBuilder, ArticleFragment> {

		@Override
		public ArticleFragment build() {
			GeneratedArticleFragment fragment_ = new GeneratedArticleFragment();
			fragment_.setArguments(args);
			return fragment_;
		}

		public ArticleFragmentBuilder setArticleId(String articleId) {
			args.putString("articleId", articleId);
			return this;
		}

		public ArticleFragmentBuilder setArticleUrl(String articleUrl) {
			args.putString("articleUrl", articleUrl);
			return this;
		}
	}
}
