/*
 * Stores articles in one Realm and keeps, in a second Realm, one PersistedSession per article.
 * Every article carries a DataSource bitmask and a confirmed mark. A repository built with
 * flags(x) adds x to articles it stores. In getUnconfirmedArticles it removes x from unconfirmed
 * rows, deletes rows left with no flag and returns detached copies of them. Each writing method
 * joins a transaction already open on its Realm or opens and closes its own, so calls can nest
 * inside a caller's transaction. Instances come from builder(), and close() closes only the Realms
 * that build() opened itself.
 */
package app.edition;

import android.util.Log;

import app.content.ContentType;
import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;
import errors.DataSourceException;
import app.storage.PersistedSession;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class ArticleRepository implements ArticleStore, EntityLookup<Article, PersistedSession>
{
    /**
     * The one DataSource this repository adds on store and strips on cleanup. It may be null:
     * storeArticles then keeps existing flags, and getUnconfirmedArticles refuses to run.
     */
    private DataSource filterFlags;
    /**
     * True only when build() opened the matching Realm itself, so Realms passed in by the caller
     * stay open after close().
     */
    private boolean closeArticleRealm, closeSessionRealm;
    /**
     * articleRealm holds Article rows; sessionRealm holds PersistedSession rows.
     */
    private Realm articleRealm, sessionRealm;

    private ArticleRepository() {}

    public static ArticleRepositoryBuilder builder()
    {
        return new ArticleRepositoryBuilder();
    }

    /**
     * Runs inside the transaction that setConfirmedInTransaction provides, because writing a field
     * of a managed object needs one.
     */
    private static void setConfirmed(Article article, boolean confirmed, Realm realm)
    {
        article.e(confirmed);
    }

    /**
     * Same dispatch as the other update methods: the body runs directly on articleRealm when isInTransaction()
     * holds, and otherwise goes through executeTransaction.
     */
    private void setConfirmedInTransaction(final Article entry, final boolean confirmed)
    {
        final Realm.Transaction transaction = r -> setConfirmed(entry, confirmed, r);
        if (articleRealm.isInTransaction())
            transaction.execute(articleRealm);
        else
            articleRealm.executeTransaction(transaction);
    }

    /**
     * Decodes the stored int into a fresh EnumSet. addFlag and removeFlag change that set and
     * write it back through updateFlags.
     */
    public EnumSet<DataSource> getFlags(Article article)
    {
        return DataSource.parseBitmask(article.c());
    }

    /**
     * A null article or source is a no-op. For example, flags {A} plus B writes the bitmask of {A,
     * B}, and the write joins the caller's open transaction.
     */
    private void addFlag(Article article, DataSource dataSource)
    {
        if (article != null && dataSource != null)
        {
            EnumSet<DataSource> flags = getFlags(article);
            flags.add(dataSource);
            updateFlags(article, flags);
        }
    }

    private void removeFlag(Article article, DataSource dataSource)
    {
        if (article != null && dataSource != null)
        {
            EnumSet<DataSource> flags = getFlags(article);
            flags.remove(dataSource);
            updateFlags(article, flags);
        }
    }

    /**
     * Trace with filter A: a row flagged {A, B} keeps {B} and stays; a row flagged {A} ends empty,
     * so it is copied out and deleted. The copy must come first because a deleted managed object
     * can no longer be read. Depth 0 copies only the row itself, so edition and tags are not
     * carried into the copy.
     */
    private void collectUnconfirmed(RealmQuery<Article> query, List<Article> target, Realm realm)
    {
        for (Article article : query.equalTo("confirmed", Boolean.FALSE).findAll())
        {
            removeFlag(article, filterFlags);
            if (getFlags(article).isEmpty())
            {
                target.add(realm.copyFromRealm(article, 0));
                article.deleteFromRealm();
            }
        }
    }

    /**
     * Throws DataSourceException only when no filter is set and the item has no flags. With a null
     * filter, an item that already has flags keeps them unchanged, because addFlag ignores null.
     */
    private void markConfirmed(Collection<Article> items)
    {
        for (Article article : items)
        {
            if (filterFlags == null && getFlags(article).isEmpty())
                throw new DataSourceException("there is no data source specified for the given Article: " + article.getId());

            addFlag(article, filterFlags);
            article.e(true);
        }
    }

    /**
     * With no filter every result is changed; otherwise only rows whose flags include the filter.
     */
    private void setConfirmedForQuery(RealmQuery<Article> query, boolean confirmed, Realm realm)
    {
        for (Article article : query.findAll())
            if (filterFlags == null || getFlags(article).contains(filterFlags))
                article.e(confirmed);
    }

    /**
     * Articles whose edition link is null are logged one by one, then removed in a single bulk
     * delete.
     */
    private static void removeInvalidEntries(Realm realm)
    {
        final RealmQuery<Article> query = realm.where(Article.class);
        query.isNull("edition");

        final RealmResults<Article> invalid = query.findAll();
        for (final Article article : invalid)
            Log.w("Article", "deleting invalid entry: " + article.a());

        invalid.deleteAllFromRealm();
    }

    public void cleanupInvalidArticles()
    {
        final Realm.Transaction transaction = r -> removeInvalidEntries(r);
        if (articleRealm.isInTransaction())
            transaction.execute(articleRealm);
        else
            articleRealm.executeTransaction(transaction);
    }

    private static void setBitmaskFlags(Article article, final EnumSet flags, Realm realm)
    {
        article.d(DataSource.getBitmask(flags));
    }

    /**
     * The article must be managed by articleRealm; the flags set is encoded as a whole, replacing
     * the previous bitmask.
     */
    public void updateFlags(final Article article, final EnumSet<DataSource> flags)
    {
        final Realm.Transaction transaction = r -> setBitmaskFlags(article, flags, r);
        if (articleRealm.isInTransaction())
            transaction.execute(articleRealm);
        else
            articleRealm.executeTransaction(transaction);
    }

    /**
     * The query is evaluated inside the transaction, so the rows it finds are the rows that get
     * changed.
     */
    public void updateConfirmed(final boolean confirmed, final RealmQuery<Article> query)
    {
        final Realm.Transaction transaction = r -> setConfirmedForQuery(query, confirmed, r);
        if (articleRealm.isInTransaction())
            transaction.execute(articleRealm);
        else
            articleRealm.executeTransaction(transaction);
    }

    @Override
    public void close()
    {
        if (closeArticleRealm)
            articleRealm.close();

        if (closeSessionRealm)
            sessionRealm.close();
    }

    /**
     * Has a side effect: a match is marked confirmed, in its own transaction or the caller's.
     * Returns null when no row has this realmId.
     */
    public Article findArticleByRealmId(String realmId)
    {
        final Article found = articleRealm.where(Article.class).equalTo("realmId", realmId).findFirst();
        if (found != null)
            setConfirmedInTransaction(found, true);

        return found;
    }

    /**
     * The key is the enum name plus the identifier, so "42" gives "ARTICLE/42". An existing
     * session is returned; otherwise one is created with that key, type and server id.
     */
    @Override
    public PersistedSession findById(String identifier)
    {
        PersistedSession session;
        // True only when this call opened the transaction, so only then does it commit or cancel;
        // a caller's open transaction is left to the caller.
        final boolean transactionStarted = !sessionRealm.isInTransaction();
        if (transactionStarted)
            sessionRealm.beginTransaction();

        try
        {
            final ContentType type = ContentType.ARTICLE;
            final String realmId = type.name() + "/" + identifier;
            session = sessionRealm.where(PersistedSession.class).equalTo("realmId", realmId).findFirst();

            if (session == null)
            {
                final PersistedSession persistedSession = new PersistedSession();
                persistedSession.setRealmId(realmId);
                persistedSession.setContentType(type);
                persistedSession.setServerEntityId(identifier);
                session = sessionRealm.copyToRealm(persistedSession);
            }

            if (transactionStarted)
                sessionRealm.commitTransaction();

            return session;
        }
        catch (Throwable exception)
        {
            // Any failure undoes only the transaction this call began, then rethrows the same
            // throwable.
            if (transactionStarted && sessionRealm.isInTransaction())
                sessionRealm.cancelTransaction();

            throw exception;
        }
    }

    @Override
    public PersistedSession lookup(Article article)
    {
        return findSessionForArticle(article);
    }

    /**
     * The article's realmId is passed as the server entity id of its session.
     */
    public PersistedSession findSessionForArticle(Article article)
    {
        return findById(article.a());
    }

    /**
     * Returns detached copies of the rows that were deleted; rows that keep some other flag stay
     * stored and are not returned.
     */
    public List<Article> getUnconfirmedArticles(RealmQuery<Article> query)
    {
        if (filterFlags == null)
            throw new DataSourceException("handleUnconfirmedData needs a data source");

        final List<Article> unconfirmed = new ArrayList<>();
        final Realm.Transaction transaction = r -> collectUnconfirmed(query, unconfirmed, r);
        if (articleRealm.isInTransaction())
            transaction.execute(articleRealm);
        else
            articleRealm.executeTransaction(transaction);

        return unconfirmed;
    }

    /**
     * Runs the unconfirmed cleanup over every article and returns only the rows it removed.
     */
    public List<Article> getAllArticles()
    {
        return getUnconfirmedArticles(articleRealm.where(Article.class));
    }

    @Contract("null -> null")
    public Article storeArticle(Article item)
    {
        if (item == null)
            return null;

        // One-element batch; the first element of the result, or null when the result is empty.
        final List<Article> result = storeArticles(Collections.singleton(item));
        return result == null || result.isEmpty() ? null : result.get(0);
    }

    @Contract("null -> null")
    public List<Article> storeArticles(Collection<Article> items)
    {
        if(items == null)
            return null;

        final boolean transactionStarted = !articleRealm.isInTransaction();
        if (transactionStarted)
            articleRealm.beginTransaction();

        try
        {
            final List<Article> unmanaged = new LinkedList<>(), result = new LinkedList<>();
            for (final Article item : items)
            {
                // Managed items are used as they are. Unmanaged ones are looked up by realmId, and
                // that lookup already marks a match as confirmed.
                final Article managed = item.isManaged() ? item :
                        findArticleByRealmId(item.a());

                if (managed == null)
                {
                    unmanaged.add(item);
                }
                else
                {
                    // Existing entries are confirmed and get the filter flag. None of the other
                    // fields from the passed item are copied onto them.
                    addFlag(managed, filterFlags);
                    managed.e(true);
                    result.add(managed);
                }
            }

            // New items are flagged and confirmed, then copied in together. Result order puts
            // matched items first and new ones after, so input [new X, stored Y] returns [Y, X].
            // Two new items sharing a realmId make copyToRealm throw on the primary key, and the
            // batch rolls back when this call opened the transaction.
            if (!unmanaged.isEmpty())
            {
                markConfirmed(unmanaged);
                result.addAll(articleRealm.copyToRealm(unmanaged));
            }

            if (transactionStarted)
                articleRealm.commitTransaction();

            return result;
        }
        catch (Throwable exception)
        {
            if (transactionStarted && articleRealm.isInTransaction())
                articleRealm.cancelTransaction();

            throw exception;
        }
    }

    public static final class ArticleRepositoryBuilder implements ConfigurableBuilder<ArticleRepositoryBuilder, ArticleRepository, Realm>
    {
        /**
         * Each builder fills one repository instance, so calling build() twice returns the same
         * object.
         */
        private ArticleRepository repository = new ArticleRepository();

        private ArticleRepositoryBuilder() {}

        public ArticleRepositoryBuilder flags(DataSource flags)
        {
            repository.filterFlags = flags;
            return this;
        }

        @Override
        public ArticleRepositoryBuilder setRealm(Realm realm)
        {
            repository.articleRealm = realm;
            return this;
        }

        /**
         * Supplies the Realm that holds PersistedSession rows.
         */
        @Override
        public ArticleRepositoryBuilder setAsyncRealm(Realm realm)
        {
            repository.sessionRealm = realm;
            return this;
        }

        @Override
        public ArticleRepository build()
        {
            // A Realm that was not supplied is opened from the app's configuration and marked so
            // that close() will close it.
            if (repository.articleRealm == null)
            {
                repository.articleRealm = Realm.getInstance(AppGlobals.getInstance().getDataRealmConfiguration());
                repository.closeArticleRealm = true;
            }

            if (repository.sessionRealm == null)
            {
                repository.sessionRealm = Realm.getInstance(AppGlobals.getInstance().getUserDataRealmConfiguration());
                repository.closeSessionRealm = true;
            }

            return repository;
        }
    }
}
