package de.elmenex.messeapp.core.realm.module;

import app.edition.Article;
import app.edition.Edition;
import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.TypedItem;
import app.context.CalendarEntry2;
import app.context.ShareEntry;
import channel.RealmRecord;
import app.customentity2.CustomEntity;
import app.detail.data.DetailPage;
import app.detail.data.DetailSection;
import app.detail.data.SectionPart;
import entity.EntityProperty;
import app.realm.model.RealmEntity;
import app.realm.model.RealmContent;
import app.realm.model.Location2;
import matchdata.MatchEntity;
import app.files.LocalFile;
import app.files.RemoteFile;
import app.notify.LocalNotificationConfig;
import app.notify.LocalNotification;
import geofence.LocalGeoFence;
import app.melnorio.MelnoRioItem;
import app.melnorio.MelnoRioItemBinding;
import app.model2.Hall;
import app.joboffer2.JobOffer;
import app.exhibitor.ExhibitorEntity;
import app.model2.Exhibitor;
import app.model2.ExhibitorItem;
import app.data.realm.Link;
import news.NewsItem;
import news.NewsSource;
import app.persons.Person;
import app.persons.PersonBinding;
import app.persons.PersonFunction;
import app.persons.SeriesOfTopicsUser;
import app.data.Path;
import app.data.Edge;
import app.data.Node;
import app.data.Poi;
import data.product.ProductRealm;
import app.realm.RealmRootElement;
import app.realm.RealmItem;
import app.realm.RealmContainer;
import app.sponsor.Sponsor;
import app.sponsor.SponsorMultiBindingContent;
import app.sponsor.SponsorPlace;
import tag.Tag;
import app.realm.event.EventItem;
import app.realm.event.EventSession;
import topic.Topic;
import topic.GarteToItem;
import app.trademark.Trademark;
import app.realm2.Section;
import app.realm2.Item;

import io.realm.annotations.RealmModule;

/**
 * Realm schema for the shared content models. With library = true the classes must be listed
 * explicitly, and a model class missing from this list cannot be used with a configuration built
 * from this module.
 * Since this list defines the schema, adding, removing or renaming an entry changes the schema and
 * needs a migration or a reset of existing files.
 */
@RealmModule(classes = {Article.class, Edition.class,
        TypedItem.class, Category.class, CategoryBinding.class, CalendarEntry2.class,
        RealmRecord.class, CustomEntity.class, DetailPage.class, EntityProperty.class,
        RealmEntity.class, RealmContent.class, MatchEntity.class, LocalFile.class,
        LocalNotificationConfig.class, app.data.Detail.class, info.Detail.class, LocalNotification.class, LocalGeoFence.class, Location2.class, MelnoRioItem.class,
        MelnoRioItemBinding.class, Hall.class, Exhibitor.class, ExhibitorItem.class, JobOffer.class, ExhibitorEntity.class,
        Link.class, NewsItem.class, NewsSource.class, Person.class, PersonBinding.class, PersonFunction.class, Path.class, Edge.class,
        Node.class, Poi.class, ProductRealm.class, RemoteFile.class, RealmRootElement.class, RealmItem.class, RealmContainer.class,
        DetailSection.class, SectionPart.class, SeriesOfTopicsUser.class, ShareEntry.class, Sponsor.class,
        SponsorMultiBindingContent.class, SponsorPlace.class, Tag.class, EventItem.class, EventSession.class,
        Topic.class, GarteToItem.class, Trademark.class, Section.class, Item.class},
        library = true)
public class DefaultRealmModule {
}
