/*
 * Static setters that assign the three injected fields of a DataUpdateService directly, one setter
 * per field, which requires those fields to stay public.
 */
package de.elmenex.messeapp.core.update;

import io.realm.Realm;

import app.update.UpdateManager;

public final class ServiceFieldInjector {

    public static void setItemRealm(DataUpdateService instance, Realm itemRealm) {
        instance.itemRealm = itemRealm;
    }

    public static void setUpdateManager(DataUpdateService instance, UpdateManager updateManager) {
        instance.updateManager = updateManager;
    }

    public static void setNewsRealm(DataUpdateService instance, Realm newsRealm) {
        instance.newsRealm = newsRealm;
    }
}
