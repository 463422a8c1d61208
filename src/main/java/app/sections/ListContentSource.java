package app.sections;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.internal.StabilityInferred;

import app.category.sections.ButtonSection;

import java.util.List;

import kotlin.collections.CollectionsKt;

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
    private Function0<Unit> action;

    @NotNull
    protected List<ButtonSection> buildEntries(@Nullable Void data) {
        return CollectionsKt.listOf(new ButtonSection(null, this.name, this.action));
    }
}
