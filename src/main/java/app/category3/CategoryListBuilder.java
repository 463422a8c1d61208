/*
 * Fluent builder that collects the list settings, checks them in build(), and copies them into a
 * CategoryList obtained from the base builder. The B type parameter lets subclass builders chain
 * calls without casts. The settings are only checked and applied inside build(), so the calls can
 * come in any order.
 */
package app.category3;

import androidx.annotation.NonNull;

import app.category2.EntityType2;
import app.list.BaseListBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Provider;

public abstract class CategoryListBuilder<B extends CategoryListBuilder<B, P>, P extends CategoryList> extends BaseListBuilder<B, P> {
  /**
   * Holds the category type passed to setCategoryType. The favorites flag is kept in
   * favoritesOnly.
   */
  protected EntityType2 categoryType;
  private String parentCategoryId;
  private String[] allowedIds;
  private String[] categoryIds;
  private String[] hallIds;
  private String categorizedItemId;
  private boolean includeParent;
  private boolean favoritesOnly;

  protected CategoryListBuilder(Provider<P> listProvider) {
    super(listProvider);
  }

  /**
   * There is no way to switch this off again. Once set, build() accepts a missing category type.
   */
  public B setFavoritesOnly() {
    this.favoritesOnly = true;
    return (B) this;
  }

  @SuppressWarnings("unchecked")
  public B setIncludeParent(boolean includeParent) {
    this.includeParent = includeParent;
    return (B) this;
  }

  @SuppressWarnings("unchecked")
  public B setCategorizedItemId(String categorizedItemId) {
    this.categorizedItemId = categorizedItemId;
    return (B) this;
  }

  @SuppressWarnings("unchecked")
  public B setCategoryType(EntityType2 categoryType) {
    this.categoryType = categoryType;
    return (B) this;
  }

  @SuppressWarnings("unchecked")
  public B setParentCategoryId(String parentCategoryId) {
    this.parentCategoryId = parentCategoryId;
    return (B) this;
  }

  @SuppressWarnings("unchecked")
  public B setAllowedIds(String... allowedIds) {
    this.allowedIds = AppUtils.removeNullsArray(String.class, allowedIds);
    return (B) this;
  }

  /**
   * Set a list of category IDs to load.
   * @param categoryIds the ID list.
   */
  @SuppressWarnings("unchecked")
  public B setCategoryIds(String... categoryIds) {
    this.categoryIds = AppUtils.removeNullsArray(String.class, categoryIds);
    return (B) this;
  }

  /**
   * Keeps only the exhibitor categories that have exhibitors in these halls.
   */
  @SuppressWarnings("unchecked")
  public B withHallIds(String... hallIds) {
    // Stored as given. The check that the type is EXHIBITOR only happens when the list loads.
    this.hallIds = hallIds;
    return (B) this;
  }

  @NonNull
  @Override
  public P build() {
    // The required fields are checked after the base builder has already produced the instance.
    P productCategoryList = super.build();

    // check required fields
    if (categoryType == null && !favoritesOnly) {
      throw new IllegalArgumentException("category type must be set");
    }
    if (allowedIds != null && categorizedItemId == null) {
      throw new IllegalArgumentException("categorizedItemId must be set when using root categories");
    }

    // Every setting is copied, including nulls. A null parent ID is forwarded to the cell manager
    // as well.
    productCategoryList.setFavoritesOnly(favoritesOnly);
    productCategoryList.setCategoryType(categoryType);
    productCategoryList.setParentCategoryId(parentCategoryId);
    productCategoryList.setAllowedIds(allowedIds);
    productCategoryList.setCategoryIds(categoryIds);
    productCategoryList.setIncludeParent(includeParent);
    productCategoryList.setCategorizedItemId(categorizedItemId);
    productCategoryList.setHallIds(hallIds);
    return productCategoryList;
  }

  @NonNull
  @Override
  protected String getDefaultTitle() {
    // Used when no title was set explicitly.
    return AppUtils.resString2(StringIds.categoriesTitle);
  }
}
