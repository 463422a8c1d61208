package app.sections;

import androidx.compose.runtime.internal.StabilityInferred;

import app.category.sections.ButtonSection;

import java.util.List;

import kotlin.collections.u_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ListContentSource extends HiltActivityBase.SectionBase {
    /**
     * Builds one ButtonSection from name and action with a null first argument; the data argument
     * is never read.
     */
    @NotNull
    private String name;
    @NotNull
    private pi.a_2<ei.z_2> action;

    @NotNull
    protected List<ButtonSection> buildEntries(@Nullable Void data) {
        return u_2.e(new ButtonSection(null, this.name, this.action));
    }
}
