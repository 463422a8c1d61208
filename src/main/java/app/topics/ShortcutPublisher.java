/*
 * Keeps the launcher's app shortcuts in step with the loaded topics and shortcut data on Android
 * 7.1 and later. Pinned shortcuts are enabled or disabled depending on whether the topic id stored
 * in their intent still resolves. All dynamic shortcuts are then dropped and rebuilt from the
 * items of the first APP_SHORTCUTS container. Each rebuilt shortcut opens the main activity with a
 * page link to the item and the currently selected topic, which is the topic id the
 * pinned-shortcut check reads back on a later run.
 */
package app.topics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.realm.RealmContainer;
import app.realm.RealmItem;
import app.realm.RealmRootElement;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.TopicManager;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ShortcutPublisher {

  private final String                tag       = ShortcutPublisher.class.getSimpleName();
  /**
   * Reused across calls and cleared before each rebuild, so shortcuts from an earlier run are not
   * published again.
   */
  private       List<ShortcutInfo>    shortcuts = new ArrayList<>();

  @Inject
  ShortcutPublisher() {
  }

  public void publishShortcuts() {
    // ShortcutManager exists only from API 25, so older devices skip all of this.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
      return;
    }
    final TopicManager topicManager = AppGlobals.getInstance().getTopicManager();
    final Context context = AppGlobals.instance;
    ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
    if (shortcutManager == null) {
      Log.e(tag, "SystemService ShortcutManager nicht verfügbar.");
      return;
    }

    List<String> disabledShortcuts = new ArrayList<>();
    List<String> enabledShortcuts = new ArrayList<>();
    for (ShortcutInfo shortcut : shortcutManager.getPinnedShortcuts()) {
      if (topicManager.getTopic(shortcut.getIntent().getStringExtra("Extra.TopicId"), false) == null) {
        disabledShortcuts.add(shortcut.getId());
      } else {
        enabledShortcuts.add(shortcut.getId());
      }
    }
    shortcutManager.enableShortcuts(enabledShortcuts);
    shortcutManager.disableShortcuts(disabledShortcuts);

    shortcutManager.removeAllDynamicShortcuts();
    shortcuts.clear();

    final List<RealmContainer> appShortCuts = AppGlobals.getInstance().getShortcutSource().loadShortcuts(RealmRootElement.ElementType.APP_SHORTCUTS);
    // With no container, the old dynamic shortcuts stay removed and no new ones are set.
    if (appShortCuts == null || appShortCuts.isEmpty()) {
      return;
    }

    RealmList<RealmItem> items = appShortCuts.get(0).getItems();
    for (RealmItem item : items) {
      shortcuts.add(createShortcut(context, topicManager, item));
    }
    shortcutManager.setDynamicShortcuts(shortcuts);
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.N_MR1)
  private ShortcutInfo createShortcut(Context context, TopicManager topicManager, RealmItem shortcut) {
    final Intent intent = new Intent(context, AppGlobals.instance.getMainActivityClass());
    // The action extras name a page link whose parameter is the item's id.
    intent.putExtra("Extra.ActionType", "pagelink");
    intent.putExtra("Extra.ActionParam", shortcut.getId());
    intent.putExtra("Extra.TopicId", topicManager.ensureSelectedTopic().getTopicId());
    intent.setAction(Intent.ACTION_VIEW);
    return new ShortcutInfo.Builder(context, shortcut.getId())
      .setShortLabel(shortcut.getTitle())
      .setLongLabel(shortcut.getTitle())
      .setIcon(Icon.createWithResource(context, getIconResource(shortcut.getId())))
      .setIntent(intent)
      .build();
  }

  private int getIconResource(String shortcutId) {
    return ResourceIdsMain.shortcutIcon;
  }
}
