/*
 * Fluent base builder that collects page fields and copies them onto a fresh PageItem taken from
 * an injected Provider. The self type B lets each with* call return the concrete subclass through
 * an unchecked cast of this, so chains keep subclass methods. After lock(), every with* setter
 * returns the builder unchanged, which freezes the values set before locking. build() reads
 * whatever the setters left, so it is called last.
 */
package app.pages

import androidx.annotation.CallSuper
import de.elmenex.messeapp.core.tools.AppUtils
import javax.inject.Provider

abstract class PageItemBuilder<B : PageItemBuilder<B, P>, P : PageItem>(private val provider: Provider<P>?) {

    private var parent: PageItem? = null
    private var defaultTitle: String? = null
    protected var pageId: String? = null
    protected var subtitle: String? = null
    protected var title: String? = null
    protected var description: String? = null
    private var locked: Boolean = false

    fun lock(): B {
        locked = true
        return this as B
    }

    @CallSuper
    open fun build(): P {
        // A builder made with a null provider throws NullPointerException here, and CallSuper
        // makes overriding build methods reach this line too.
        val page = provider!!.get()
        // An explicit title wins; otherwise the overridable getDefaultTitle supplies one, which
        // may be null.
        page.defaultTitle = title ?: getDefaultTitle()
        page.pageSubtitle = subtitle
        page.organizationId = description
        page.pageId = pageId
        page.parentPage = parent
        return page
    }

    fun withSubtitle(subtitle: String?): B {
        if (locked) return this as B
        this.subtitle = subtitle
        return this as B
    }

    fun withPageId(pageId: String?): B {
        if (locked) return this as B
        this.pageId = pageId
        return this as B
    }

    fun withParent(parent: PageItem?): B {
        if (locked) return this as B
        this.parent = parent
        return this as B
    }

    /**
     * Subclasses override this to give a title when neither withTitle nor withTitleRes was called.
     */
    protected open fun getDefaultTitle(): String? = defaultTitle

    fun withDescription(description: String?): B {
        if (locked) return this as B
        this.description = description
        return this as B
    }

    fun withTitleRes(titleRes: Int): B {
        if (locked) return this as B
        title = AppUtils.resString2(titleRes)
        return this as B
    }

    fun withTitle(vararg title: String?): B {
        if (locked) return this as B
        // If the helper returns null, the title stays as it was; otherwise the parts are joined
        // with ": ", so ("Hall 3", "Stand A") gives "Hall 3: Stand A".
        val finalTitle: Array<String> = AppUtils.removeNullsArray(String::class.java, title)
                ?: return this as B
        val sb = StringBuilder()
        for (s in finalTitle) {
            if (sb.isEmpty()) {
                sb.append(s)
            } else {
                sb.append(": ").append(s)
            }
        }
        this.title = sb.toString()
        return this as B
    }
}
