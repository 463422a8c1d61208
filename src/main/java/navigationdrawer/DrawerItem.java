/*
 * A navigation drawer list entry that starts with the app's drawer colors and inverted-icon
 * setting and offers chainable setters returning the subclass type.
 */
package navigationdrawer;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ColorIds;

import java.util.List;

import items.FlexibleAdapter;
import items.ListItemBase;

public class DrawerItem extends ListItemBase
{
  @Override
  public void bindViewHolder(FlexibleAdapter.ViewHolder holder, List payloads)
  {
    View view = holder.itemView;
    // Switches the row to software rendering before the base class binds it, so the view is
    // already in that mode while its content is applied.
    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    super.bindViewHolder(holder, payloads);
  }

  public DrawerItem()
  {
    super();

    // The inverted-icons flag is read from the settings once, at construction, so a later change
    // to that setting only affects items created afterwards.
    setBackgroundColorRes(ColorIds.COLOR_BACKGROUND)
    .setSelectedColorRes(ColorIds.COLOR_SELECTED)
    .setTextColorRes(ColorIds.COLOR_TEXT)
    .setInvertedIcons(AppGlobals.getDatabase().getSettings().isInvertedIcons())
    ;
  }

  /**
   * Each setter casts the base builder's result back to DrawerItem so calls can keep chaining;
   * this holds only while the base with* methods return this same item.
   */
  public DrawerItem setIconRes(@DrawableRes int res)
  {
    return (DrawerItem) super.withIconRes(res);
  }

  public DrawerItem setIconDrawable(Drawable icon)
  {
    return (DrawerItem) super.withIconDrawable(icon);
  }

  public DrawerItem setTitleRes(@StringRes int res)
  {
    return (DrawerItem) super.withTitleRes(res);
  }

  public DrawerItem setTitle(String title)
  {
    return (DrawerItem) super.withTitle(title);
  }

  public DrawerItem setBadgeRes(@DrawableRes int res)
  {
    return (DrawerItem) super.withBadgeRes(res);
  }

  public DrawerItem setBadgeDrawable(Drawable badge)
  {
    return (DrawerItem) super.withBadgeDrawable(badge);
  }

  public DrawerItem setTag(Object tag)
  {
    return (DrawerItem) super.withTag(tag);
  }
};
