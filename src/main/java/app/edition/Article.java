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
 * getId() returns realmId. The same short names refer to different fields in Edition.
 */
public class Article extends RealmObject
        implements Identifiable
{
    @PrimaryKey
    public String realmId;
    /**
     * DataSource flags stored as an int. ArticleRepository converts them with
     * DataSource.getBitmask and parseBitmask.
     */
    int bitmask;
    boolean confirmed;
    public String title;
    public String description;
    @Nullable
    public String thumbnailUrl;
    @Nullable
    public String imagePath;
    @Nullable
    public String shortText;
    public String category;
    public String sortKey;
    public Edition edition;
    @Nullable
    public String detailUrl;
    public RealmList<Tag> tags;

    public Article()
    {
        // Only proxy instances make this call. A plain new Article() skips it.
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

    public void G0(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public void H9(Edition edition)
    {
        this.edition = edition;
    }

    public void S4(String shortText)
    {
        this.shortText = shortText;
    }

    public String W5()
    {
        return sortKey;
    }

    public void Z4(String category)
    {
        this.category = category;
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
        return bitmask;
    }

    public void d(int bitmask)
    {
        this.bitmask = bitmask;
    }

    public void e(boolean confirmed)
    {
        this.confirmed = confirmed;
    }

    public void f(String realmId)
    {
        this.realmId = realmId;
    }

    public void g8(String sortKey)
    {
        this.sortKey = sortKey;
    }

    @Override
    public String getId()
    {
        return a();
    }

    public String i()
    {
        return detailUrl;
    }

    public String j()
    {
        return description;
    }

    public void k(String detailUrl)
    {
        this.detailUrl = detailUrl;
    }

    public void l(String description)
    {
        this.description = description;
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
        return shortText;
    }

    public String r6()
    {
        return category;
    }

    public void s(String thumbnailUrl)
    {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String u()
    {
        return thumbnailUrl;
    }

    public String u1()
    {
        return imagePath;
    }

    public Edition u8()
    {
        return edition;
    }

    public String getId2()
    {
        return realmId;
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
        return sortKey;
    }

    public void setCode(String sortKey)
    {
        this.sortKey = sortKey;
    }

    /** The article's page url (column htmlUrl, the JSON's link). */
    public String getTheme()
    {
        return detailUrl;
    }

    public void setTheme(String detailUrl)
    {
        this.detailUrl = detailUrl;
    }

    public Edition getParent()
    {
        return edition;
    }

    public void setParent(Edition edition)
    {
        this.edition = edition;
    }

    public RealmList<Tag> getEntries()
    {
        return tags;
    }

    public void setEntries(RealmList<Tag> tags)
    {
        this.tags = tags;
    }
}
