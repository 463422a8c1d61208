/*
 * Removes invalid records from a fixed series of repositories and managers, all inside one Realm
 * opened from the app database's configuration. The steps run one after another on the calling
 * thread. For each type, a builder creates an instance bound to the shared realm, the instance's
 * own removal method runs, and the instance is closed before the next type is built. When the last
 * one is done, the realm itself is closed. The order of the blocks is the order in which the
 * record types are cleaned.
 */
package app.content;

import de.elmenex.messeapp.core.AppGlobals;

import app.model2.StandBindingRepository;
import app.model2.StandRepository;

import app.edition.ArticleRepository;

import app.persons.PersonBindingRepository;

import io.realm.Realm;

import app.exhibitor.PromotionRepository;

import app.data.RoutingInfoRepository;
import app.data.EdgeRepository;

import app.sponsor.SponsorManager;

import app.category2.BadgeManager;
import app.category2.CategoryBindingManager;

import app.realm2.UserAnswerOptionManager;
import app.realm2.UserQuestionManager;

import app.detail.data.SectionPartManager;
import app.detail.data.SectionStore;

import app.melnorio.MelnoRioItemBindingManager;
import app.melnorio.MelnoRioItemManager;

import app.realm.model.EventDateManager;

import news.NewsItemRepository;

import app.notify.LocalNotificationScheduler;

import app.joboffer2.JobOfferRepository;

/**
 * Deletes the invalid entries of each listed manager once, against one shared Realm instance.
 */
public final class ComponentWarmer {
    /**
     * Runs synchronously and returns nothing. A Realm instance belongs to the thread that opened
     * it, so every manager below must do its work on this same thread.
     */
    public static void warmUp() {
        // Realm.getInstance counts references for each thread and configuration. The single close
        // at the end balances this one open, and every manager below reuses this one reference
        // instead of opening its own.
        Realm realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
        {
            // Each block scopes its own manager: build on the shared realm, delete its invalid
            // entries, then close before the next one starts. Adding a manager means repeating this pattern inside its
            // own block.
            CategoryBindingManager mgr = CategoryBindingManager.newBuilder().setRealm(realm).build();
            // Each type names its cleanup method differently, such as cleanupInvalidBindings,
            // removeInvalid, clearInvalid or deleteInvalid. The builder call also differs:
            // newBuilder() here and for the person, badge and notification types, builder() for
            // the rest.
            mgr.cleanupInvalidBindings();
            mgr.close();
        }
        {
            PersonBindingRepository mgr = PersonBindingRepository.newBuilder().setRealm(realm).build();
            mgr.removeInvalid();
            mgr.close();
        }
        {
            MelnoRioItemManager mgr = MelnoRioItemManager.builder().setRealm(realm).build();
            mgr.clearInvalid();
            mgr.close();
        }
        {
            MelnoRioItemBindingManager mgr = MelnoRioItemBindingManager.builder().setRealm(realm).build();
            mgr.clearInvalid();
            mgr.close();
        }
        {
            SectionPartManager mgr = SectionPartManager.builder().setRealm(realm).build();
            mgr.cleanupInvalid();
            mgr.close();
        }
        {
            SectionStore mgr = SectionStore.builder().setRealm(realm).build();
            mgr.cleanInvalidEntries();
            mgr.close();
        }
        {
            ArticleRepository mgr = ArticleRepository.builder().setRealm(realm).build();
            mgr.cleanupInvalidArticles();
            mgr.close();
        }
        {
            NewsItemRepository mgr = NewsItemRepository.builder().setRealm(realm).build();
            mgr.deleteInvalid();
            mgr.close();
        }
        {
            SponsorManager mgr = SponsorManager.builder().setRealm(realm).build();
            mgr.cleanUp();
            mgr.close();
        }
        {
            RoutingInfoRepository mgr = RoutingInfoRepository.builder().setRealm(realm).build();
            mgr.deleteInvalid();
            mgr.close();
        }
        {
            EdgeRepository mgr = EdgeRepository.builder().setRealm(realm).build();
            mgr.deleteInvalid();
            mgr.close();
        }
        {
            StandBindingRepository mgr = StandBindingRepository.builder().setRealm(realm).build();
            mgr.deleteInvalid();
            mgr.close();
        }
        {
            StandRepository mgr = StandRepository.builder().setRealm(realm).build();
            mgr.deleteInvalid();
            mgr.close();
        }
        {
            EventDateManager mgr = EventDateManager.builder().setRealm(realm).build();
            mgr.deleteInvalidEntries();
            mgr.close();
        }
        {
            PromotionRepository mgr = PromotionRepository.builder().setRealm(realm).build();
            mgr.removeInvalidEntries();
            mgr.close();
        }
        {
            UserQuestionManager mgr = UserQuestionManager.builder().setRealm(realm).build();
            mgr.deleteInvalid();
            mgr.close();
        }
        {
            UserAnswerOptionManager mgr = UserAnswerOptionManager.builder().setRealm(realm).build();
            mgr.deleteInvalid();
            mgr.close();
        }
        {
            BadgeManager mgr = BadgeManager.newBuilder().setRealm(realm).build();
            mgr.cleanupInvalidBadges();
            mgr.close();
        }
        {
            LocalNotificationScheduler mgr = LocalNotificationScheduler.newBuilder().setRealm(realm).build();
            mgr.purgeInvalidEntries();
            mgr.close();
        }
        {
            JobOfferRepository mgr = JobOfferRepository.builder().setRealm(realm).build();
            mgr.cleanUp();
            mgr.close();
        }

        // Runs only after every manager has been closed, so none of them still holds the realm
        // when this reference is released.
        realm.close();
    }
}
