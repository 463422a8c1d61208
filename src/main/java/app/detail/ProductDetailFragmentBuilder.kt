/*
 * Builds a ProductDetailPage through PageItemBuilder. setProductId must be called before build, or
 * build fails.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

open class ProductDetailFragmentBuilder @Inject constructor(provider : Provider<ProductDetailPage>?)
  : PageItemBuilder<ProductDetailFragmentBuilder, ProductDetailPage>(provider) {
  private var productId : String? = null

  override fun build() : ProductDetailPage {
    // An unset id throws here. Otherwise the id is applied to the page as soon as the base build
    // returns it.
    val productId = this.productId ?: throw IllegalArgumentException("productId must be set")
    return super.build().apply {
      setProductId(productId)
    }
  }

  fun setProductId(productId : String) : ProductDetailFragmentBuilder {
    this.productId = productId
    return this
  }
}
