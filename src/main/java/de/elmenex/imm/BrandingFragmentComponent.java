/*
 * Declares the fragment-scoped Dagger subcomponent that HiltBaseFragment reaches through
 * FragmentComponentManager.generatedComponent(). Unlike the activity and retained components, its
 * @Subcomponent lists no modules, so whatever its interface methods need must come from its
 * ancestors or from @Inject constructors. Bindings marked @FragmentScoped are cached once per
 * component instance. BrandingActivityComponent installs BuilderModule, which makes this component
 * a child of the activity component, so fragment code can use the activity component's bindings
 * and those of its ancestors. It also serves DefaultViewModelFactories.FragmentEntryPoint, which
 * HiltBaseFragment's getDefaultViewModelProviderFactory relies on.
 */
package de.elmenex.imm;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import app.appointments.AppointmentsFragmentInjector;
import app.magazine.ArticleBaseListener;
import app.magazine.ArticleListener;
import app.magazine.EditionsGridListener;
import app.magazine.EditionsGridViewListener;
import app.agenda.AgendaFragmentInjector;
import app.bluetooth.BluetoothFragmentInjector;
import app.bluetooth.BluetoothInjector;
import app.bluetooth.BluetoothScanInjector;
import app.calendarlist.CalendarFragmentInjector;
import app.calendarlist.CalendarListFragmentInjector;
import app.chat.ChatPageComponent;
import app.chat.list.ChatListFragmentInjector;
import chat.ListPageComponent;
import app.injection.ActivityMembersInjector;
import app.common.FragmentComponentInjector;
import app.conversation.ConversationListInjector;
import app.conversation.FragmentInjector;
import app.filter.SolrarixComponent;
import solrarix.SolraRixFragmentComponent;
import app.solrarix.map.SolraRixMapFragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.magazine.MagazineFragmentInjector;
import app.magazine.MagazineInjector;
import app.permission.PermissionHintInjector;
import app.permission.PermissionInfoInjector;
import app.permission.PermissionListInjector;
import app.permission.PermissionRationaleInjector;
import app.permission.PermissionRequestInjector;
import app.permission.PermissionResultInjector;
import app.permission.PermissionSettingsInjector;
import app.permission.PermissionStateInjector;
import app.permission.screen.PermissionDialogInjector;
import app.permission.screen.PermissionScreenInjector;
import editprofile.ContactFragmentComponent;
import editprofile.GalleryFragmentComponent;
import editprofile.InterestsFragmentComponent;
import editprofile.ProfileFragmentComponent;
import editprofile.SettingsFragmentComponent;
import app.qrcode.MatchQrCodeFragmentInjector;
import app.qrcode.MatchQrCodeInjector;
import app.qrcode.QrCodeFragmentInjector;
import app.qrcode.QrCodeInjector;
import app.calendarentry.PagerFragmentInjector;
import app.calendarentry.RequestsFragmentInjector;
import app.routing.GateFragmentImplInjector;
import app.routing.GateFragmentInjector;
import app.fragment.GateListener;
import app.fragment.GateViewListener;
import app.routing.RouteStartFragmentInjector;
import app.routing.RouteTargetFragmentInjector;
import app.fragment.RoutingFragmentImplInjector;
import app.fragment.RoutingFragmentInjector;
import app.fragment.ScheduleFragmentImplInjector;
import app.fragment.ScheduleFragmentInjector;
import app.fragment.TimelineFragmentImplInjector;
import app.fragment.TimelineFragmentInjector;
import app.scanner.QrCodeActivityInjector;
import app.scanner.QrCodeResultFragmentInjector;
import app.scanner.QrCodeResultInjector;
import app.scanner.QrCodeScannerInjector;
import app.search.GlobalSearchFragmentInjector;
import app.search.GlobalSearchInjector;
import app.stopevents.StopEventsFragmentInjector;
import app.stopevents.StopEventsInjector;
import app.syviria.SyviRiaDetailInjector;
import app.syviria.SyviRiaFragmentInjector;
import app.syviria.SyviRiaListInjector;
import app.syviria.SyviRiaScanInjector;
import agenda.TimelineCallback;
import app.userlist.UserListFragmentInjector;

import de.elmenex.imm.gigya.BrandingAccountActivationInfoFragment_GeneratedInjector;
import de.elmenex.messeapp.core.fragments.StoryPagerFragmentInjector;
import de.elmenex.messeapp.core.fragments.ComponentFragmentBaseInjector;
import de.elmenex.messeapp.core.fragments.LayoutFragmentInjector;
import de.elmenex.messeapp.core.fragments.DetailFragmentInjector;
import de.elmenex.messeapp.core.fragments.DynamicDetailPageFragmentInjector;
import de.elmenex.messeapp.core.fragments.FilterFragmentInjector;
import de.elmenex.messeapp.core.fragments.AbstractBindingFragmentInjector;
import de.elmenex.messeapp.core.fragments.FragmentMembersInjector;
import de.elmenex.messeapp.core.fragments.GalleryFragmentInjector;
import de.elmenex.messeapp.core.fragments.SolrarixFragmentInjector;
import de.elmenex.messeapp.core.fragments.ImageFragmentInjector;
import de.elmenex.messeapp.core.fragments.InfoPageFragmentInjector;
import de.elmenex.messeapp.core.fragments.FavoritesFragmentInjector;
import de.elmenex.messeapp.core.fragments.MainFragmentInjector;
import de.elmenex.messeapp.core.fragments.AppointmentsFragmentMembersInjector;
import de.elmenex.messeapp.core.fragments.NaviFragmentInjector;
import de.elmenex.messeapp.core.fragments.NotificationSettingsFragmentInjector;
import de.elmenex.messeapp.core.fragments.PageFragmentInjector;
import de.elmenex.messeapp.core.fragments.GeneratedViewFragmentInjector;
import de.elmenex.messeapp.core.fragments.ProgressBarFragmentInjector;
import de.elmenex.messeapp.core.fragments.ContentFragmentInjector;
import de.elmenex.messeapp.core.fragments.StaticContentFragmentInjector;
import de.elmenex.messeapp.core.fragments.SubPageFragmentInjector;
import de.elmenex.messeapp.core.fragments.GeneratedProgressBarFragmentInjector;
import de.elmenex.messeapp.core.fragments.EventDateTabFragmentInjector;
import de.elmenex.messeapp.core.fragments.ViewModelFragmentInjector;
import de.elmenex.messeapp.core.fragments.ViewerFragmentInjector;
import de.elmenex.messeapp.core.fragments.WebViewFragmentInjector;
import de.elmenex.messeapp.core.fragments.user.AccountActivationInfoFragmentInjector;
import de.elmenex.messeapp.core.fragments.user.AccountEmailActivationFragmentInjector;
import de.elmenex.messeapp.core.fragments.user.AccountTokenFragmentInjector;
import de.elmenex.messeapp.core.presentation.appointments.edit.AppointmentEditFragmentInjector;
import de.elmenex.messeapp.core.presentation.itempicker.ItemPickerFragmentComponent;
import de.elmenex.messeapp.core.presentation.itempicker.ItemPickerFragmentInjector;
import de.elmenex.messeapp.core.presentation.locationpicker.LocationPickerFragmentComponent;
import de.elmenex.messeapp.core.presentation.locationpicker.LocationPickerFragmentInjector;
import de.elmenex.messeapp.core.presentation.profile.ProfileFragmentInjector;
import de.elmenex.messeapp.core.presentation.userpicker.UserPickerFragmentComponent;
import de.elmenex.messeapp.core.presentation.userpicker.UserPickerFragmentInjector;

/**
 * Hilt's fragment component (a Dagger subcomponent); its role is the set of interfaces it implements. Fragment
 * code reaches injectors by casting its fragment component. HiltBaseFragment, for example, casts
 * to FragmentInjector, and ConversationListInjector is listed here too. When the component is an
 * instance of this class, dropping an interface from this list makes such a cast throw
 * ClassCastException at runtime, not a compile error. An injector for a new fragment must
 * therefore be added here as well. Besides injectors, the list holds listener and callback types
 * such as AppointmentsFragmentMembersInjector and TimelineCallback. All of their methods fall to a concrete
 * subclass, since this class is abstract. Two listed interfaces that declare the same method
 * signature with different return types cannot both stay, and naming one interface twice is a
 * compile error. Order in the list has no effect.
 */
@FragmentScoped
@Subcomponent
public abstract class BrandingFragmentComponent implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, BrandingAccountActivationInfoFragment_GeneratedInjector, SolrarixFragmentInjector, ContentFragmentInjector, AppointmentsFragmentMembersInjector, SubPageFragmentInjector, PageFragmentInjector, DynamicDetailPageFragmentInjector, EventDateTabFragmentInjector, GeneratedViewFragmentInjector, FavoritesFragmentInjector, DetailFragmentInjector, ImageFragmentInjector, GalleryFragmentInjector, ComponentFragmentBaseInjector, LayoutFragmentInjector, InfoPageFragmentInjector, ViewerFragmentInjector, AbstractBindingFragmentInjector, NaviFragmentInjector, FragmentMembersInjector, StoryPagerFragmentInjector, MainFragmentInjector, FilterFragmentInjector, NotificationSettingsFragmentInjector, StaticContentFragmentInjector, ProgressBarFragmentInjector, GeneratedProgressBarFragmentInjector, ViewModelFragmentInjector, WebViewFragmentInjector, GlobalSearchInjector, GlobalSearchFragmentInjector, MatchQrCodeInjector, MatchQrCodeFragmentInjector, QrCodeInjector, QrCodeFragmentInjector, PermissionRequestInjector, PermissionRationaleInjector, PermissionResultInjector, PermissionSettingsInjector, PermissionHintInjector, PermissionInfoInjector, PermissionListInjector, PermissionStateInjector, PermissionScreenInjector, PermissionDialogInjector, BluetoothInjector, BluetoothFragmentInjector, BluetoothScanInjector, StopEventsInjector, StopEventsFragmentInjector, QrCodeActivityInjector, QrCodeScannerInjector, QrCodeResultInjector, QrCodeResultFragmentInjector, ScheduleFragmentInjector, ScheduleFragmentImplInjector, GateListener, GateViewListener, GateFragmentInjector, GateFragmentImplInjector, RouteStartFragmentInjector, RouteTargetFragmentInjector, RoutingFragmentInjector, RoutingFragmentImplInjector, TimelineFragmentInjector, TimelineFragmentImplInjector, FragmentComponentInjector, ActivityMembersInjector, SyviRiaFragmentInjector, SyviRiaListInjector, SyviRiaDetailInjector, SyviRiaScanInjector, AccountActivationInfoFragmentInjector, AccountEmailActivationFragmentInjector, AccountTokenFragmentInjector, SolrarixComponent, SolraRixMapFragmentInjector, SolraRixFragmentComponent, ArticleListener, ArticleBaseListener, EditionsGridListener, EditionsGridViewListener, MagazineInjector, MagazineFragmentInjector, PagerFragmentInjector, RequestsFragmentInjector, AppointmentsFragmentInjector, AppointmentEditFragmentInjector, CalendarFragmentInjector, CalendarListFragmentInjector, ChatPageComponent, ChatListFragmentInjector, ListPageComponent, FragmentInjector, ConversationListInjector, ItemPickerFragmentInjector, ItemPickerFragmentComponent, LocationPickerFragmentInjector, LocationPickerFragmentComponent, ProfileFragmentInjector, SettingsFragmentComponent, ProfileFragmentComponent, GalleryFragmentComponent, ContactFragmentComponent, InterestsFragmentComponent, UserListFragmentInjector, UserPickerFragmentInjector, UserPickerFragmentComponent, AgendaFragmentInjector, TimelineCallback, app.calendar.detail.HiltInjector, app.calendarlist.FragmentInjector, app.calendarlist.ListFragmentInjector, app.consent.FragmentComponentInjector, app.fragment.RoutingInfoFragmentInjector, app.fragment.ViewBoundFragmentInjector, app.injection.FragmentComponentInjector, chat.FragmentComponent, de.elmenex.messeapp.core.fragments.NewsItemStoryFragmentInjector, de.elmenex.messeapp.core.fragments.ScopedFragmentInjector, de.elmenex.messeapp.core.fragments.WebFragmentInjector, fragment.FragmentInjector, solrarix.FragmentInjector {
  // Empty @Subcomponent.Builder whose methods all come from FragmentComponentBuilder. In Hilt that
  // builder takes the Fragment as a bound instance before build(), so the current fragment can be
  // injected inside this component. FragmentComponentManager gets the builder through the activity
  // component's FragmentComponentBuilderEntryPoint when it creates a fragment's component.
  @Subcomponent.Builder
  public interface Builder extends FragmentComponentBuilder {}

  /** Installed in the parent component: hands out this subcomponent's builder. */
  @Module(subcomponents = BrandingFragmentComponent.class)
  public interface BuilderModule {
    @Binds
    FragmentComponentBuilder bind(Builder builder);
  }
}
