/*
 * Reads every MelnoRioItem from the given Realm and turns each one into a page item, which is then
 * registered with the app component. The static build method creates a builder around the database
 * and calls run. run walks the query results one at a time on the calling thread, and
 * createMenuItem picks an AppComponent builder based on the item's type. Along the way,
 * createMenuItem checks whether the item's file can be found and whether the linked entity exists,
 * and it gathers child ids for menu items from MelnoRioItemBinding records. Each page that gets
 * built receives the item's icon and share context before registration. Items whose checks fail
 * are skipped silently, but any exception ends the whole pass.
 */
package navigation;

import android.graphics.Color;
import android.util.Log;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.list.cellmanager.CellSpec;
import de.elmenex.messeapp.core.list.cellmanager.ItemCellManager;
import de.elmenex.messeapp.core.list.cellmanager.TransportCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.AssetResolver;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.pages.PageItem;
import app.pages.PageItemBuilder;
import app.pages.AppComponent;

import app.content.RealmUtils;

import org.jetbrains.annotations.NotNull;

import app.category2.EntityType2;

import app.list.ListFilterType;

import app.calendar.list.CalendarEntryListFragment;

import app.eventdates.EventDateList;

import app.realm.model.RealmContent;
import app.realm.model.RealmEntity;

import app.melnorio.MelnoRioItem;
import app.melnorio.MelnoRioItemBinding;

import app.joboffer2.JobOffer;

import app.persons.Person;

import data.product.ProductRealm;

import news.NewsItem;

import app.trademark.Trademark;

import app.customentity2.CustomEntity;

import matchdata.MatchEntity;

import gallery.ImagePageBuilder;

import app.context.ShareEntry;

import io.reactivex.Observable;

import app.data.Identifiable;

/**
 * Turns the stored MelnoRioItem records into page items and registers each with the app component.
 * Instances are only created inside build, one per call.
 */
public class NavigationBuilder
{
	/**
	 * Database handle given to build; used by every query in this class, so it must stay open
	 * until run returns.
	 */
	private Realm realm;

	/**
	 * Fetched from the global database object when the instance is created, so each build call
	 * picks up the current component.
	 */
	private AppComponent services = AppGlobals.getDatabase().getAppComponent();

	/**
	 * Private so that instances come only from build, which pairs construction with exactly one
	 * run.
	 */
	private NavigationBuilder(Realm _realm)
    {
		this.realm = _realm;
	}

    /**
     * Places item into the group at groupPosition, first appending empty groups until that index
     * exists. For example, empty groups with position 2 become [[], [], [item]], and the skipped
     * groups stay empty. A negative position skips the loop, and get then throws
     * IndexOutOfBoundsException.
     */
    private void addToGroup(List<List<String>> groups, String item, int groupPosition)
    {
        while (groupPosition >= groups.size())
        {
            groups.add(new ArrayList<>());
        }

        groups.get(groupPosition).add(item);
    }

	/**
	 * Returns true when every item has been processed and false when any exception escapes. Pages
	 * registered before the failing item have already been handed to registerPageItem and are not
	 * undone here.
	 */
	public static boolean build(Realm _database)
    {
        try
        {
            NavigationBuilder navigationBuilder = new NavigationBuilder(_database);
            navigationBuilder.run();
            return true;
        }
        catch (Exception ex)
        {
            // Logged under a fixed tag, and the stack trace is also printed, because the boolean
            // result carries no detail about the failure.
            Log.e("NavigationBuilder", "build: " + ex);
            ex.printStackTrace();
            return false;
        }

	}

	/**
	 * blockingForEach runs createMenuItem synchronously on the caller's thread, in the order of
	 * the query results. This keeps all Realm access on the thread that owns the handle.
	 */
	private void run()
    {
        Observable.fromIterable(realm.where(MelnoRioItem.class).findAll())
				  .blockingForEach(this::createMenuItem);
	}

	/**
	 * Converts each group into an array while keeping group order, so the index of the outer array
	 * equals menuGroupPosition and empty groups become zero-length arrays.
	 */
	private String[][] toStringArrays(final List<List<String>> groups)
    {
        return Observable.fromIterable(groups)
				  	     .map(this::toStringArray)
				  	     .toList()
				  	     .blockingGet()
				  	     .toArray(new String[0][0]);
	}

    @NotNull
    private FileState resolveFileState(File _userFile)
    {
        // Decides where a page's file can be read from, in priority order: a file on disk first,
        // then an asset with the same bare name, otherwise GONE. A null file also counts as GONE.
        FileState fileState;
        if (_userFile == null)
        {
            fileState = FileState.GONE;
        }
        else if (_userFile.exists())
        {
            fileState = FileState.EXISTS;
        }
        else if (AssetResolver.INSTANCE.assetExists(_userFile.getName()))
        {
            fileState = FileState.IN_ASSETS;
        }
        else
        {
            fileState = FileState.GONE;
        }
        return fileState;
    }

    /**
     * Maps the item's category type string to an entity type and builds a categories list rooted
     * at the item's category id. A null type or any unlisted string returns null, so no page is
     * created. The result carries no page id because buildItem is bypassed, so the caller must set
     * it.
     */
    private PageItem createCategoryItem(MelnoRioItem _categoryItem)
    {
        // A switch on a null String throws NullPointerException, hence this early return.
        if (_categoryItem.getCategoryType() == null)
        {
            return null;
        }
        EntityType2 entityType = null;
        switch (_categoryItem.getCategoryType())
        {
            case "organization":
                entityType = EntityType2.EXHIBITOR;
                break;

            case "eventdate":
                entityType = EntityType2.EVENTDATE;
                break;

            case "event":
                entityType = EntityType2.EVENT;
                break;

            case "news":
                entityType = EntityType2.NEWS;
                break;

            case "joboffer":
                entityType = EntityType2.JOBOFFER;
                break;

            case "product":
                entityType = EntityType2.PRODUCT;
                break;

            case "trademark":
                entityType = EntityType2.TRADEMARK;
                break;

            case "standregistration":
                entityType = EntityType2.STAND_BINDING;
                break;

            case "customentity":
                entityType = EntityType2.CUSTOM_ENTITY;
                break;
        }
        if (entityType != null)
        {
            return services.getCategoriesListPageItemBuilder().entityType(entityType) // create category item
                .rootCategory(_categoryItem.getCatId()) // set rootcategory
                .withSubtitle(_categoryItem.getSubtitle()) // preTitle
                .withTitle(_categoryItem.getTitle()) // title
                .withDescription(_categoryItem.getDescription()) // action Bar Item
                .showAll(false) // showallStuff
                .build();
        }
        else
        {
            return null;
        }
    }

	/**
	 * Copies into a fresh list before converting, which returns a String[] of the same length and
	 * order.
	 */
	private String[] toStringArray(final List<String> list)
    {
		return new ArrayList<>(list).toArray(new String[0]);
	}

	/**
	 * Collects the realmIds of all children bound to this item and groups them by
	 * menuGroupPosition. For example, bindings (a,0), (b,0), (c,2) give [[a,b], [], [c]]. Sorting
	 * by position means that groups are filled in ascending position order.
	 */
	private String[][] buildMenuGroups(MelnoRioItem item)
    {
        final List<List<String>> groups = new ArrayList<>();
        realm.where(MelnoRioItemBinding.class)
            .equalTo(RealmUtils.joinPath("parent", "realmId"), item.getRealmId())
            .sort("menuGroupPosition")
            .findAll()
            .forEach((MelnoRioItemBinding binding) -> addToGroup(groups, binding.getChild().getRealmId(), binding.getMenuGroupPosition())
        );
        return toStringArrays(groups);
    }

    /**
     * Builds at most one page per item. The switch selects a builder by item type, and types that
     * are not listed, or that fail their checks, leave pageItem null, so nothing is registered for
     * that item.
     */
    private void createMenuItem(final MelnoRioItem item)
    {
        PageItem pageItem = null;

        // Assigned in both branches, and userFile stays null only when the state is GONE. That is
        // why the branches below may dereference userFile once they have checked for GONE.
        final FileState fileState;
        File userFile = null;
        if (item.getFile() != null)
        {
            String filesPath = AppUtils.getFilesPath();
            // The caption is appended directly to the files path with no separator added.
            userFile = new File(filesPath + item.getFile().getCaption());
            fileState = resolveFileState(userFile);
        }
        else
        {
            fileState = FileState.GONE;
        }
        // A null item type would throw here and end the whole build.
        switch (item.getMelnoRioItemType())
        {
            case INFO_ITEM:
                if (fileState != FileState.GONE)
                {
                    // A file found on disk is passed by bare name, and an asset by its asset URI.
                    String fileUri = (fileState == FileState.EXISTS) ? userFile.getName() : AssetResolver.INSTANCE.toAssetUri(userFile.getName());
                    // Passes the item's auto-rotate flag to the info page.
                    boolean fillComplete = item.isAutoRotate();
                    pageItem = buildItem(
                        services.getInfoPageItemBuilder().setFilePath(fileUri).setAutoRotate(fillComplete),
                        item
                    );
                }
                break;

                
            // The category page gets its id here because createCategoryItem does not go through
            // buildItem.
            case CATEGORY_LIST_ITEM:
                pageItem = createCategoryItem(item);
                if (pageItem != null)
                {
                    pageItem.setPageId(item.getRealmId());
                }
                break;


            // The four menu variants below differ only in their builder and cell manager; all of
            // them take the child groups from buildMenuGroups.
            case MENU_ITEM:
                pageItem = buildItem(services.getFlexibleNavigationPageItemBuilder()
                                             .setCellManager(new ItemCellManager())
                                             .setNavigationItems(buildMenuGroups(item)),
                             item
                );
                break;

            case PUBLIC_TRANSPORT_MENU_ITEM:
                pageItem = buildItem(services.getFlexibleNavigationPageItemBuilder()
                                             .setCellManager(new TransportCellManager())
                                             .setNavigationItems(buildMenuGroups(item)),
                             item
                );
                break;

            case FAVORITE_MENU_ITEM:
                pageItem = buildItem(services.getFavoriteNavigationPageItemBuilder()
                                             .setCellManager(new ItemCellManager())
                                             .setNavigationItems(buildMenuGroups(item)),
                             item
                );
                break;

            case CHILD_NUMBER_SUMMARIZING_MENU_ITEM:
                pageItem = buildItem(services.getChildCountNavigationPageItemBuilder()
                                             .setCellManager(new ItemCellManager())
                                             .setNavigationItems(buildMenuGroups(item)),
                             item
                );
                break;

            case IMAGE_ITEM:
                if (fileState != FileState.GONE)
                {
                    String fileUri = (fileState == FileState.EXISTS) ? userFile.getName(): AssetResolver.INSTANCE
                        .toAssetUri(userFile.getName());

                    ImagePageBuilder builder = services.getImagePageItemBuilder().setImageUrl(fileUri);

                    // Background colour is optional. Color.parseColor throws
                    // IllegalArgumentException for strings it cannot read, which would abort the
                    // whole build.
                    if (item.getBgColorHex() != null)
                    {
                        builder.setBackgroundColor(Color.parseColor(item.getBgColorHex()));
                    }

					pageItem = buildItem(builder, item);
				}
				break;

			case PDF_ITEM:
				if (fileState != FileState.GONE)
                {
					// Unlike the info and image pages, the PDF page receives the absolute path of
					// a file on disk.
					String fileUri = (fileState == FileState.EXISTS) ? userFile.getAbsolutePath()
																	 : AssetResolver.INSTANCE.toAssetUri(userFile.getName());
					pageItem = buildItem(services.getInternalPdfPageItemBuilder().withFilePath(fileUri), item);
				}
				break;

            case WEB_ITEM:
                pageItem = buildItem(services.getWebViewPageItemBuilder().newUrlBuilder(item.getUrl()), item);
                break;

            case ORGANIZATION_LIST_ITEM:
                // Only the last dotted segment of the navigation target is passed as the entity
                // name, e.g. "x.y.Exhibitor" becomes "Exhibitor".
                String organizationList = shortClassName(item.getNavigationTarget());
                pageItem = buildItem(services.getExhibitorsListPageItemBuilder()
                                             .entityName(organizationList),
                             item
                );
                break;

            case COUNTRY_LIST_ITEM:
                String categoryId = shortClassName(item.getNavigationTarget());
                // The country and city lists share one builder and differ in the attribute field
                // and in the function that supplies the label for each entity.
                pageItem = buildItem(services.getExhibitorStringAttributeListPageItemBuilder()
                                             .withAttributeField("country")
                                             .withAttributeProvider(NavigationBuilder::getCountryName)
                                             .entityName(categoryId),
                             item
                );
                break;

            case CITY_LIST_ITEM:
                String cityId = shortClassName(item.getNavigationTarget());
                pageItem = buildItem(services.getExhibitorStringAttributeListPageItemBuilder()
                                             .withAttributeField("city")
                                             .withAttributeProvider(NavigationBuilder::getCityName)
                                             .entityName(cityId),
                             item
                );
                break;

            case EVENT_LIST_ITEM:
                String eventId = shortClassName(item.getNavigationTarget());
                pageItem = buildItem(services.getEventsListPageItemBuilder().entityName(eventId), item);
                break;

            case EVENT_DATE_LIST_ITEM:
                String eventDateId = shortClassName(item.getNavigationTarget());
                // ALL stays in effect when the filter is null or does not match any of the listed
                // strings. "future" maps to FUTURE_OR_ALL.
                EventDateList.DateFilter filterMode = EventDateList.DateFilter.ALL;
                if (item.getFilter() != null)
                {
                    switch (item.getFilter())
                    {
                        case "current":
                            filterMode = EventDateList.DateFilter.CURRENT;
                            break;

                        case "today":
                            filterMode = EventDateList.DateFilter.TODAY;
                            break;

                        case "upcoming":
                            filterMode = EventDateList.DateFilter.UPCOMING;
                            break;

                        case "future":
                            filterMode = EventDateList.DateFilter.FUTURE_OR_ALL;
                            break;

                        case "whatsonnow":
                            filterMode = EventDateList.DateFilter.WHATS_ON_NOW;
                            break;
                    }
                }
                pageItem = buildItem(services.getEventDatesListPageItemBuilder().entityName(eventDateId).withListType(filterMode), item);
                break;

            case DAY_LIST_ITEM:

                // Without a mode no page is created. This check is needed because switching on a
                // null string would throw.
                if (item.getMode() == null)
                {
                    break;
                }

                String dayListentityClassName = shortClassName(item.getNavigationTarget());
                // Modes other than "eventdates" and "events" leave pageItem null.
                switch (item.getMode())
                {
                    case "eventdates":
                        pageItem = buildItem(services.getDaysListForEventDatesPageItemBuilder()
                                                     .entityName(dayListentityClassName),
                                     item
                        );
                        break;

                    case "events":
                        pageItem = buildItem(services.getDaysListForEventsPageItemBuilder()
                                                     .entityName(dayListentityClassName),
                                     item
                        );
                        break;
                }

                break;

            case HALL_LIST_ITEM:


                if (item.getMode() == null)
                {
                    break;
                }

                // Declared final and assigned in every branch, including default. A null result
                // means that no hall list is built for an unknown mode.
                final CellSpec.CellKind cellKind;
                switch (item.getMode())
                {
                    case "solrarix":
                        cellKind = CellSpec.CellKind.SOLRARIX;
                        break;

                    case "standregistrations":
                        cellKind = CellSpec.CellKind.STAND_BINDINGS;
                        break;

                    case "organizations":
                        cellKind = CellSpec.CellKind.EXHIBITORS;
                        break;

                    default:
                        cellKind = null;
                        break;
                }
                String hallListTitle = shortClassName(item.getNavigationTarget());
                if (cellKind != null)
                {
                    pageItem = buildItem(services.getHallsListPageItemBuilder()
                                                 .cellKind(cellKind)
                                                 .entityName(hallListTitle),
                                 item
                    );
                }
                break;

            case SOLRARIX_ITEM:
                // A configuration flag picks one of two Solrarix builders, which both receive the
                // same subtitle and description.
                if (AppGlobals.getDatabase().getConfig().useAlternativeSolrarix())
                {
                    pageItem = services.getSolrarixPageItemBuilder()
                                       .withSubtitle(item.getSubtitle())
                                       .withDescription(item.getDescription())
                                       .build();
                }
                else
                {
                    pageItem = services.getGmSolrarixPageItemBuilder()
                                       .withSubtitle(item.getSubtitle())
                                       .withDescription(item.getDescription())
                                       .build();
                }
                // Solrarix pages take only pre-title and action bar item and skip buildItem, so no
                // title is set and the id is assigned after build.
                pageItem.setPageId(item.getRealmId());
                break;

            case PERSON_LIST_ITEM:
                pageItem = buildItem(services.getPersonsListPageItemBuilder()
                                             .withPersonFunctionIds(item.getPersonFunctionId()), // set rootcategory
                             item
                );
                break;

            case PRODUCT_LIST_ITEM:
                String productListClassName = shortClassName(item.getNavigationTarget());
                pageItem = buildItem(services.getProductsListPageItemBuilder()
                                             .entityName(productListClassName),
                             item
                );
                break;

            case JOB_OFFER_LIST_ITEM:
                String joblistClassName = shortClassName(item.getNavigationTarget());
                pageItem = buildItem(services.getJobOffersListPageItemBuilder()
                                             .entityName(joblistClassName),
                             item
                );
                break;

            case TRADEMARK_LIST_ITEM:
                String trademarkListClassName = shortClassName(item.getNavigationTarget());
                pageItem = buildItem(services.getTrademarksListPageItemBuilder()
                                           .entityName(trademarkListClassName),
                             item
                );
                break;

            case NEWS_LIST_ITEM:
                String newsClassName = shortClassName(item.getNavigationTarget());
                pageItem = buildItem(services.getNewsItemsListPageItemBuilder()
                                             .entityName(newsClassName)
                                           .setSourceIds(item.getNewsSourceId())
                                           .sortOrder(item.getSortOrderName()),
                                item
                );
                break;

            // The favorites lists take no entity name from the navigation target. Each one is
            // limited to favorites through its builder's own favorites setting.
            case TRADEMARK_FAVORITE_LIST_ITEM:
                pageItem = buildItem(services.getTrademarksListPageItemBuilder().favoritesOnly(), item);
                break;

            case NEWS_FAVORITE_LIST_ITEM:
                pageItem = buildItem(services.getNewsItemsListPageItemBuilder().favoritesOnly(), item);
                break;

            case PRODUCT_FAVORITE_LIST_ITEM:
                pageItem = buildItem(services.getProductsListPageItemBuilder().withFavoritesOnly(), item);
                break;

            case JOB_OFFER_FAVORITE_LIST_ITEM:
                pageItem = buildItem(services.getJobOffersListPageItemBuilder().withFavoritesOnly(), item);
                break;

            case PERSON_FAVORITE_LIST_ITEM:
                pageItem = buildItem(services.getPersonsListPageItemBuilder()
                                             .withPersonFunctionIds(item.getPersonFunctionId())
                                             .favoritesOnly(),
                             item
                );
                break;

            case CATEGORY_FAVORITE_LIST_ITEM:
                pageItem = buildItem(services.getCategoriesListPageItemBuilder().favorites(), item);
                break;

            case ORGANIZATION_FAVORITE_LIST_ITEM:
                // Organization favorites are built from the stand bindings list with the FAVORITES
                // filter type.
                pageItem = buildItem(services.getStandBindingsListPageItemBuilder().withListType(ListFilterType.FAVORITES), item);
                break;

            case EVENT_DATE_FAVORITE_LIST_ITEM:
                pageItem = buildItem(services.getEventDatesListPageItemBuilder().withFavoritesOnly(), item);
                break;

            case NOTE_LIST_ITEM:
                pageItem = buildItem(services.getNotesListPageItemBuilder(), item);
                break;

			case CALENDAR_ITEM_LIST_ITEM:
                CalendarEntryListFragment.SortMode sortMode = CalendarEntryListFragment.SortMode.ALL;
                // Constant-first equals makes a null entity type fall through to ALL, just like
                // any other unmatched value.
                if ("organization".equals(item.getEntityType()))
                {
                    sortMode = CalendarEntryListFragment.SortMode.EXHIBITOR;
                }
                else if ("eventdate".equals(item.getEntityType()))
                {
                    sortMode = CalendarEntryListFragment.SortMode.EVENT_DATE;
                }
                pageItem = buildItem(services.getCalendarItemListPageItemBuilder().setSortMode(sortMode), item);
                break;

            case QRCODE_SCANNER_ITEM:
				pageItem = buildItem(services.getActionHandlerQrCodeScannerPageItemBuilder(), item);
				break;

			case GLOBAL_SEARCH_ITEM:
				// A configuration flag chooses between the search with match lists and the plain
				// global search list.
				if (AppGlobals.getDatabase().getConfig().useAlternativeSearch())
				{
					pageItem = buildItem(services.getGlobalSearchWithMatchListsPageItemBuilder(), item);
				}
				else
				{
					pageItem = buildItem(services.getGlobalSearchListPageItemBuilder(), item);
				}
				break;

			case DETAIL_ITEM:
                // Without an entity type there is nothing to look up, and a null switch key would
                // throw.
                if (item.getEntityType() == null)
                {
                    break;
                }
                // Remains null when the type is unknown or when no record with the item's entity
                // id exists in the class that is checked. Either way, no detail page is built.
                PageItemBuilder<?, ? extends PageItem> builder = null;
                switch (item.getEntityType())
                {
                    case "joboffer":
                        if (exists(JobOffer.class, item.getEntityId()))
                        {
                            builder = services.getJobOfferDetailPageItemBuilder().setJobOfferId(item.getEntityId());
                        }
                        break;

                    case "person":
                        if (exists(Person.class, item.getEntityId()))
                        {
                            builder = services.getPersonDetailPageItemBuilder().setPersonId(item.getEntityId());
                        }
                        break;

                    case "product":
                        if (exists(ProductRealm.class, item.getEntityId()))
                        {
                            builder = services.getProductDetailPageItemBuilder().setProductId(item.getEntityId());
                        }
                        break;

                    case "news":
                        if (exists(NewsItem.class, item.getEntityId()))
                        {
                            builder = services.getNewsItemDetailPageItemBuilder().setNewsItemId(item.getEntityId());
                        }
                        break;

                    case "eventdate":
                        // The event date check queries RealmContent, and the event check below
                        // queries RealmEntity. The class passed to exists decides what counts as
                        // present.
                        if (exists(RealmContent.class, item.getEntityId()))
                        {
                            builder = services.getEventDateDetailPageItemBuilder().setEventDateId(item.getEntityId());
                        }
                        break;

                    case "event":
                        if (exists(RealmEntity.class, item.getEntityId()))
                        {
                            builder = services.getEventDetailPageItemBuilder().setEventId(item.getEntityId());
                        }
                        break;

                    case "trademark":
                        if (exists(Trademark.class, item.getEntityId()))
                        {
                            builder = services.getTrademarkDetailPageItemBuilder().withTrademarkId(item.getEntityId());
                        }
                        break;

                    case "customentity":
                        if (exists(CustomEntity.class, item.getEntityId()))
                        {
                            builder = services.getDynamicDetailPageItemBuilder().setDetailPageId(item.getEntityId());
                        }
                        break;

                    case "organization":
                        // Organization details are checked against MatchEntity records.
                        if (exists(MatchEntity.class, item.getEntityId()))
                        {
                            builder = services.getOrganizationDetailPageItemBuilder().withOrganizationId(item.getEntityId());
                        }
                        break;

                }

                if (builder != null)
                {
                    pageItem = buildItem(builder, item);
                }
                break;

            case ROUTING_ITEM:
                pageItem = buildItem(services.getRoutingPageItemBuilder(), item);
                break;

            case WHERE_AM_I_ITEM:
                // The "where am I" page reuses the stand bindings list, limited to the
                // SOLRARIX_WHEREAMI view mode.
                pageItem = buildItem(services.getStandBindingsListPageItemBuilder().withViewTypeOnly(ExhibitorCellManager.ViewMode.SOLRARIX_WHEREAMI), item);
                break;

            case UPDATE_DATA_ITEM:
                pageItem = buildItem(services.getUpdateDataPageItemBuilder(), item);
                break;

            case SELFIECAM_ITEM:
                pageItem = buildItem(services.getCameraPageItemBuilder(), item);
                break;

            case MATCHMAKING_ITEM:
                pageItem = buildItem(services.getMatchListsPageItemBuilder(), item);
                break;
        }

        // Icon name and share context are only applied to pages that were built.
        if (pageItem != null)
        {
            // Set after the switch so that every built page, including those that bypass
            // buildItem, receives the icon name.
            pageItem.setIconName(item.getIconName());
            injectPage(item, pageItem);
        }
    }

    /**
     * Copies the share context onto the page when the source has one; otherwise the page keeps
     * whatever it had. The page is then handed to the component registry.
     */
    private void injectPage(MelnoRioItem source, PageItem target)
    {
        ShareEntry shareEntry = source.getShareContext();
        if (shareEntry != null )
        {
            target.setShareContext(shareEntry);
        }
        services.registerPageItem(target);
    }

	/**
	 * Applies the fields shared by most pages, which are page id (the item's realmId), subtitle,
	 * title and description, and returns the built page. The generic bounds let any builder type
	 * be passed in.
	 */
	private <B extends PageItemBuilder<B, T>, T extends PageItem> PageItem buildItem(
			PageItemBuilder<B, T> b,
			MelnoRioItem item)
    {
		return b.withPageId(item.getRealmId())
				.withSubtitle(item.getSubtitle()) // preTitle
				.withTitle(item.getTitle()) // title
				.withDescription(item.getDescription()) // action Bar Item
				.build();
	}

    /**
     * Returns the part after the last dot of a qualified name, or the qualifier itself.
     */
    private String shortClassName(String qualifier)
    {
		// A null qualifier, or one without a dot, is returned unchanged and untrimmed.
		if (qualifier != null && qualifier.contains("."))
        {
			// The tail is trimmed, e.g. "a.b.Event " gives "Event". A trailing dot gives an empty
			// string.
			return qualifier.substring(qualifier.lastIndexOf(".") + 1).trim();
		}
        else
        {
			return qualifier;
		}
	}

    /**
     * Returns true when any record of entityClass has a realmId field equal to realmId. findFirst
     * yields null when nothing matches.
     */
    private <E extends RealmObject & Identifiable> boolean exists(Class<E> entityClass, String realmId)
    {
        E entity = realm.where(entityClass).equalTo("realmId", realmId).findFirst();
        return entity != null;
    }

    /**
     * Where a page's file can be read from: EXISTS is on disk, IN_ASSETS is in the bundled assets
     * under the same name, and GONE means it was not found or no file was given.
     */
    private enum FileState
    {
        EXISTS, IN_ASSETS, GONE
    }

    /**
     * Label provider for the country list; returns the entity's country value.
     */
    private static String getCountryName(final MatchEntity entity) throws Exception
    {
        return entity.getCountry();
    }

    /**
     * Label provider for the city list; returns the entity's display name.
     */
    private static String getCityName(final MatchEntity entity) throws Exception
    {
        return entity.getDisplayName();
    }
}
