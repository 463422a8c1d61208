/*
 * Registers six view models with Hilt in two halves: the abstract module binds each class into a
 * map from class key to ViewModel, and the object adds the same class keys to a set of key flags.
 * Both modules list the same six classes, so a new view model needs one entry in each.
 */
package app.di3

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import de.elmenex.messeapp.core.notification.viewmodel.NotificationListViewModel
import de.elmenex.messeapp.core.presentation.chat.chatpage.ChatViewModel
import de.elmenex.messeapp.core.presentation.chat.conversationlist.ConversationListViewModel
import de.elmenex.messeapp.core.presentation.profile.pages.EditUserProfileAttributesViewModel
import de.elmenex.messeapp.core.presentation.profile.pages.EditUserProfileInterestsViewModel
import de.elmenex.messeapp.core.selfiecam.CameraViewModel

/**
 * The view models that Hilt's view-model factory builds in the view-model component; their keys
 * come from [ViewModelKeysModule].
 */
@Module
abstract class ViewModelModule {

    @Binds @IntoMap @ClassKey(ChatViewModel::class) @HiltViewModelMap
    abstract fun chatViewModel(viewModel: ChatViewModel): ViewModel

    @Binds @IntoMap @ClassKey(ConversationListViewModel::class) @HiltViewModelMap
    abstract fun conversationListViewModel(viewModel: ConversationListViewModel): ViewModel

    @Binds @IntoMap @ClassKey(NotificationListViewModel::class) @HiltViewModelMap
    abstract fun notificationListViewModel(viewModel: NotificationListViewModel): ViewModel

    @Binds @IntoMap @ClassKey(EditUserProfileAttributesViewModel::class) @HiltViewModelMap
    abstract fun editUserProfileAttributesViewModel(viewModel: EditUserProfileAttributesViewModel): ViewModel

    @Binds @IntoMap @ClassKey(EditUserProfileInterestsViewModel::class) @HiltViewModelMap
    abstract fun editUserProfileInterestsViewModel(viewModel: EditUserProfileInterestsViewModel): ViewModel

    @Binds @IntoMap @ClassKey(CameraViewModel::class) @HiltViewModelMap
    abstract fun cameraViewModel(viewModel: CameraViewModel): ViewModel
}

/** The keys of the view models in [ViewModelModule]; the activity and fragment view-model factories read them. */
@Module
object ViewModelKeysModule {

    /**
     * The Boolean carries no meaning; only the key's presence in the set counts, which is why
     * every entry returns true.
     */
    @Provides @IntoMap @ClassKey(ChatViewModel::class) @HiltViewModelMap.KeySet
    fun chatViewModel(): Boolean = true

    @Provides @IntoMap @ClassKey(ConversationListViewModel::class) @HiltViewModelMap.KeySet
    fun conversationListViewModel(): Boolean = true

    @Provides @IntoMap @ClassKey(NotificationListViewModel::class) @HiltViewModelMap.KeySet
    fun notificationListViewModel(): Boolean = true

    @Provides @IntoMap @ClassKey(EditUserProfileAttributesViewModel::class) @HiltViewModelMap.KeySet
    fun editUserProfileAttributesViewModel(): Boolean = true

    @Provides @IntoMap @ClassKey(EditUserProfileInterestsViewModel::class) @HiltViewModelMap.KeySet
    fun editUserProfileInterestsViewModel(): Boolean = true

    @Provides @IntoMap @ClassKey(CameraViewModel::class) @HiltViewModelMap.KeySet
    fun cameraViewModel(): Boolean = true
}
