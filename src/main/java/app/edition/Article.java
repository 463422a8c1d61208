/*
 * Holds one article row in the Realm data store: its key, display texts, html location, owning
 * edition and tags. It also holds two bookkeeping columns, the dataSources bitmask and the
 * confirmed mark, which ArticleRepository reads and writes when it stores, confirms or prunes
 * articles. Most columns are reached through two accessor pairs, a short-named one and a readable
 * one, and both pairs touch the same field, so a write through either is seen by both. getId, a()
 * and getId2 all yield the primary key.
 */
package app.edition;

import androidx.annotation.Nullable;

import app.data.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import tag.Tag;

/**
 * Realm model for one article. Each short-named override reads or writes exactly one field, and
 * getId() returns realmId.
 */
public class Article extends RealmObject
        implements Identifiable
{
    /**
     * Primary key; ArticleRepository.storeArticles matches an unmanaged incoming item to a stored
     * row by this value before deciding whether to copy it in.
     */
    @PrimaryKey
    public String realmId;
    /**
     * Bitmask of DataSource flags, decoded with DataSource.parseBitmask and encoded with
     * DataSource.getBitmask by ArticleRepository; inside this class only c() reads it and only d()
     * writes it.
     */
    int dataSources;
    /**
     * ArticleRepository sets this true when it stores an article or finds one by realmId; rows
     * still false are the ones getUnconfirmedArticles strips of its flag and may delete. Only b()
     * and e() touch it.
     */
    boolean confirmed;
    public String title;
    public String orderKey;
    @Nullable
    public String subtitle;
    @Nullable
    public String mainSubject;
    @Nullable
    public String mainSubjectColor;
    public String htmlUrl;
    public String htmlFile;
    /**
     * Owning edition. Edition.articles is the backlink query over this field, and
     * ArticleRepository.cleanupInvalidArticles deletes every article whose edition is null.
     */
    public Edition edition;
    /**
     * Only i() reads this column; k() and setName() both write it.
     */
    @Nullable
    public String lowerCaseSearchString;
    public RealmList<Tag> tags;

    /**
     * Realm builds managed instances as RealmObjectProxy subclasses, and only those need their
     * object context injected; a plain new Article() skips the call.
     */
    public Article()
    {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public void D(RealmList tags)
    {
        this.tags = tags;
    }

    public RealmList F()
    {
        return tags;
    }

    public void G0(String mainSubject)
    {
        this.mainSubject = mainSubject;
    }

    public void H9(Edition edition)
    {
        this.edition = edition;
    }

    public void S4(String mainSubjectColor)
    {
        this.mainSubjectColor = mainSubjectColor;
    }

    public String W5()
    {
        return htmlFile;
    }

    public void Z4(String htmlUrl)
    {
        this.htmlUrl = htmlUrl;
    }

    public String a()
    {
        return realmId;
    }

    public boolean b()
    {
        return confirmed;
    }

    public int c()
    {
        return dataSources;
    }

    public void d(int dataSources)
    {
        this.dataSources = dataSources;
    }

    public void e(boolean confirmed)
    {
        this.confirmed = confirmed;
    }

    /**
     * Writes the primary key; Realm refuses to change the primary key of a managed object, so set
     * it before the object is copied into the Realm. setId2 has the same rule.
     */
    public void f(String realmId)
    {
        this.realmId = realmId;
    }

    public void g8(String htmlFile)
    {
        this.htmlFile = htmlFile;
    }

    /**
     * The Identifiable id is the primary key, the same value that findSessionForArticle turns into
     * the session key ARTICLE/<realmId>.
     */
    @Override
    public String getId()
    {
        return a();
    }

    public String i()
    {
        return lowerCaseSearchString;
    }

    public String j()
    {
        return orderKey;
    }

    public void k(String lowerCaseSearchString)
    {
        this.lowerCaseSearchString = lowerCaseSearchString;
    }

    public void l(String orderKey)
    {
        this.orderKey = orderKey;
    }

    public void m(String title)
    {
        this.title = title;
    }

    public String n()
    {
        return title;
    }

    public String r4()
    {
        return mainSubjectColor;
    }

    public String r6()
    {
        return htmlUrl;
    }

    public void s(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public String u()
    {
        return subtitle;
    }

    public String u1()
    {
        return mainSubject;
    }

    public Edition u8()
    {
        return edition;
    }

    public String getId2()
    {
        return realmId;
    }

    public void setId2(String realmId)
    {
        this.realmId = realmId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /** The order key (column orderKey); MagazineLoader sets it to the article's id. */
    public String getCode()
    {
        return orderKey;
    }

    public void setCode(String orderKey)
    {
        this.orderKey = orderKey;
    }

    /** The article's page url (column htmlUrl, the JSON's link). */
    public String getTheme()
    {
        return htmlUrl;
    }

    public void setTheme(String htmlUrl)
    {
        this.htmlUrl = htmlUrl;
    }

    /** The subtitle (column subtitle). */
    public String getRegion()
    {
        return subtitle;
    }

    public void setRegion(String subtitle)
    {
        this.subtitle = subtitle;
    }

    /** The main topic (column mainSubject). */
    public String getIdentifier()
    {
        return mainSubject;
    }

    public void setIdentifier(String mainSubject)
    {
        this.mainSubject = mainSubject;
    }

    /** The main topic's colour (column mainSubjectColor). */
    public String getKind()
    {
        return mainSubjectColor;
    }

    public void setKind(String mainSubjectColor)
    {
        this.mainSubjectColor = mainSubjectColor;
    }

    /** The article's html file in the edition's package (column htmlFile). */
    public String getSlug()
    {
        return htmlFile;
    }

    public void setSlug(String htmlFile)
    {
        this.htmlFile = htmlFile;
    }

    /** The lower-case search words (column lowerCaseSearchString). */
    public void setName(String lowerCaseSearchString)
    {
        this.lowerCaseSearchString = lowerCaseSearchString;
    }

    /**
     * Same field as u8(); the Edition returned is the one whose articles backlink lists this
     * article.
     */
    public Edition getParent()
    {
        return edition;
    }

    public void setParent(Edition edition)
    {
        this.edition = edition;
    }

    /**
     * Same list as F(); on a managed article, edits to it are written to Realm and so must run
     * inside a transaction.
     */
    public RealmList<Tag> getEntries()
    {
        return tags;
    }

    public void setEntries(RealmList<Tag> tags)
    {
        this.tags = tags;
    }
}
