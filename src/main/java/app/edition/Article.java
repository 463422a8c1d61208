package app.edition;

import androidx.annotation.Nullable;

import app.data.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import tag.Tag;

/**
 * Realm model for one article. Each short-named override reads or writes exactly one field, and
 * getId() returns realmId. The same short names refer to different fields in Edition.
 */
public class Article extends RealmObject
        implements Identifiable
{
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

    @Override
    public void D(RealmList tags)
    {
        this.tags = tags;
    }

    @Override
    public RealmList F()
    {
        return tags;
    }

    @Override
    public void G0(String imagePath)
    {
        this.imagePath = imagePath;
    }

    @Override
    public void H9(Edition edition)
    {
        this.edition = edition;
    }

    @Override
    public void S4(String shortText)
    {
        this.shortText = shortText;
    }

    @Override
    public String W5()
    {
        return sortKey;
    }

    @Override
    public void Z4(String category)
    {
        this.category = category;
    }

    @Override
    public String a()
    {
        return realmId;
    }

    @Override
    public boolean b()
    {
        return confirmed;
    }

    @Override
    public int c()
    {
        return bitmask;
    }

    @Override
    public void d(int bitmask)
    {
        this.bitmask = bitmask;
    }

    @Override
    public void e(boolean confirmed)
    {
        this.confirmed = confirmed;
    }

    @Override
    public void f(String realmId)
    {
        this.realmId = realmId;
    }

    @Override
    public void g8(String sortKey)
    {
        this.sortKey = sortKey;
    }

    @Override
    public String getId()
    {
        return a();
    }

    @Override
    public String i()
    {
        return detailUrl;
    }

    @Override
    public String j()
    {
        return description;
    }

    @Override
    public void k(String detailUrl)
    {
        this.detailUrl = detailUrl;
    }

    @Override
    public void l(String description)
    {
        this.description = description;
    }

    @Override
    public void m(String title)
    {
        this.title = title;
    }

    @Override
    public String n()
    {
        return title;
    }

    @Override
    public String r4()
    {
        return shortText;
    }

    @Override
    public String r6()
    {
        return category;
    }

    @Override
    public void s(String thumbnailUrl)
    {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String u()
    {
        return thumbnailUrl;
    }

    @Override
    public String u1()
    {
        return imagePath;
    }

    @Override
    public Edition u8()
    {
        return edition;
    }
}
