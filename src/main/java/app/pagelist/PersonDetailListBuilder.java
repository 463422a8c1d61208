/*
 * Builder for PersonDetailList that requires both a person id and a person function id, checking
 * them before the base builder creates the page and then passing them on.
 */
package app.pagelist;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class PersonDetailListBuilder extends BaseListBuilder<PersonDetailListBuilder, PersonDetailList> {

    private String personId;
    private String personFunctionId;

    @Override
    @NonNull
    public PersonDetailList build() {
        // Both ids are mandatory because every query on the page filters by the pair; a missing
        // one throws before any page is created.
        if (personId == null || personFunctionId == null) {
            throw new IllegalArgumentException("person and person function must be set");
        }
        PersonDetailList screen = super.build();
        screen.setPersonId(personId);
        screen.setPersonFunctionId(personFunctionId);
        return screen;
    }

    public PersonDetailListBuilder withPersonId(String personId) {
        this.personId = personId;
        return this;
    }

    public PersonDetailListBuilder withPersonFunctionId(String personFunctionId) {
        this.personFunctionId = personFunctionId;
        return this;
    }

    @Inject
    PersonDetailListBuilder(Provider<PersonDetailList> provider) {
        super(provider);
    }
}
