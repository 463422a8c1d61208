/*
 * Assigns dependencies directly onto the fields of a FragmentComponent, one static setter per
 * field, so injection code outside the instance can fill them.
 */
package fragment;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.TopicManager;

public final class FragmentFieldSetter {

    public static void setPlayerSettings(FragmentComponent instance, AbstractAppSettings playerSettings) {
        instance.playerSettings = playerSettings;
    }

    public static void setTopicManager(FragmentComponent instance, TopicManager topicManager) {
        instance.topicManager = topicManager;
    }

    public static void setViewModelFactory(FragmentComponent instance, VideoPageViewModel.AssistedFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
