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
 * Prepares each listed manager once against one shared Realm instance.
 */
public final class ComponentWarmer {
    public static void warmUp() {
        // One Realm instance serves every manager below. Realm instances are bound to the thread
        // that opened them, so the whole warm-up runs on the calling thread.
        Realm realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
        {
            // Each block scopes its own manager: build on the shared realm, prepare, then close
            // before the next one starts. Adding a manager means repeating this pattern inside its
            // own block.
            CategoryBindingManager mgr = CategoryBindingManager.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            PersonBindingRepository mgr = PersonBindingRepository.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            MelnoRioItemManager mgr = MelnoRioItemManager.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            MelnoRioItemBindingManager mgr = MelnoRioItemBindingManager.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            SectionPartManager mgr = SectionPartManager.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            SectionStore mgr = SectionStore.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            ArticleRepository mgr = ArticleRepository.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            NewsItemRepository mgr = NewsItemRepository.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            SponsorManager mgr = SponsorManager.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            RoutingInfoRepository mgr = RoutingInfoRepository.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            EdgeRepository mgr = EdgeRepository.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            StandBindingRepository mgr = StandBindingRepository.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            StandRepository mgr = StandRepository.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            EventDateManager mgr = EventDateManager.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            PromotionRepository mgr = PromotionRepository.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            UserQuestionManager mgr = UserQuestionManager.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            UserAnswerOptionManager mgr = UserAnswerOptionManager.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            BadgeManager mgr = BadgeManager.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            LocalNotificationScheduler mgr = LocalNotificationScheduler.builder().realm(realm).build();
            mgr.prepare();
            mgr.close();
        }
        {
            JobOfferRepository mgr = JobOfferRepository.builder().setRealm(realm).build();
            mgr.cleanUp();
            mgr.close();
        }

        // Closed only after every manager has been closed, because they all use this instance.
        realm.close();
    }
}
