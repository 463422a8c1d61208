/*
 * Builds a MixedItemList through the base builder and then gives it the person id and function id
 * held here, which the page uses to select its bindings.
 */
package app.list;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

public class MixedItemListBuilder
    extends BaseListBuilder<MixedItemListBuilder,MixedItemList>
{
    private String personId;
    private String functionId;

    @Override
    @NonNull
    public MixedItemList build() {
        MixedItemList list = super.build();
        list.setPersonId(personId);
        list.setFunctionId(functionId);
        return list;
    }

    @Inject
    MixedItemListBuilder
        (Provider<MixedItemList> pageClass)
    {
        super(pageClass);
    }

    public MixedItemListBuilder setPersonId(String personId) {
        this.personId = personId;
        return this;
    }
}
