/*
 * List builder for ExhibitorRouteListFragment that adds one option, a date, on top of the
 * BaseListBuilder setup.
 */
package app.gatepass;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;

public class RouteDateBuilder extends BaseListBuilder<RouteDateBuilder, ExhibitorRouteListFragment> {

    private Date date;

    @Override
    @NonNull
    public ExhibitorRouteListFragment build() {
        ExhibitorRouteListFragment res = super.build();

        // Always passed, so a builder without withDate hands the fragment a null date.
        res.setDate(date);

        return res;
    }

    @Inject
    RouteDateBuilder(Provider<ExhibitorRouteListFragment> listProvider) {
        super(listProvider);
    }

    public RouteDateBuilder withDate(Date date) {
        this.date = date;
        return this;
    }
}
