package fragment;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.TopicManager;

/**
 * Static setters that injection code uses to fill FragmentComponent fields; each overwrites the
 * field without checks, null included.
 */
public final class FragmentFieldSetter {

    public static void setCore(FragmentComponent instance, AbstractAppSettings core) {
        instance.playerSettings = core;
    }

    public static void setConfig(FragmentComponent instance, TopicManager config) {
        instance.preferences = config;
    }

    public static void setHandler(FragmentComponent instance, VideoPageViewModel.AssistedFactory handler) {
        instance.viewModelFactory = handler;
    }

}
