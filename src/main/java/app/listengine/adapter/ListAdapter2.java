/*
 * Contract a list page fulfils for the list engine: resources per item class, item and title
 * binding, click wiring, section counting, item loading and sponsor banner keys. Loaded items
 * reach the engine through DataCallback. In this package the implementations extend
 * ListPageFragment and override init, loadItemsAsync, binding, counting and close.
 */
package app.listengine.adapter;

import app.banner.BannerPlace;

import app.list.scroll.Bounds;
import app.list.scroll.ViewportHolder;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;

import java.io.Closeable;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface ListAdapter2<T> extends Closeable {

	BannerPlace getSplashscreenKey();

	@IdRes
	Set<Integer> getIdResources();

	@LayoutRes
	int getLayoutResource(Class<? extends T> clazz);

	@IdRes
	int getItemId(CellOptions options, T item);

	/**
	 * The implementation fills the counter, either with a fixed count or with sections.
	 */
	void updateCount(SectionCounter counter);

	@Nullable
	ViewportHolder getPlaceholder(@NonNull Class<? extends T> clazz);

	void loadItems(DataCallback<T> callback, @Nullable String search);

	Bounds getCellFactory();

	@DrawableRes
	int getDrawableResource(Class<? extends T> clazz);

	boolean isHeaderEnabled();

	void bindTitle(@NotNull View v, String title);

	void bindItem(View v, T item);

	void bindItemWithListener(int position, T item, RecyclerController.ItemCallback callback);

	/**
	 * Redeclared without the IOException of Closeable.close, so callers need no try/catch.
	 */
	@Override
	void close();

	void bindLabel(View v, String label, int position);

	void init();

	@LayoutRes
	int getDefaultLayoutResource();

	void loadItemsAsync(DataCallback<T> searchCallback, @Nullable String searchString);

	Bounds getSectionFactory();

	BannerPlace getTabBarKey();

	BannerPlace getSandwichBannerKey();

	/**
	 * Receives the whole item list for one load; in this package that is the query result list or
	 * the sorted days.
	 */
	interface DataCallback<T> {
		void onItemsLoaded(List<T> itemList);
	}
}
