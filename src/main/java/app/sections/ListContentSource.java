/*
 * Section renderer that ignores its Void input and yields a one-item list: a ButtonSection showing
 * the stored name and running the stored action. The name and action are fixed at construction, so
 * every buildItems call returns an equivalent list.
 */
package app.sections;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.compose.runtime.internal.StabilityInferred;

import app.category.sections.ButtonSection;
import app.injection.SectionItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ListContentSource extends SectionBlock.BlockRenderer<Void> {
    @NotNull
    private final String name;
    @NotNull
    private final Function0<Unit> action;

    public ListContentSource(@NotNull String name, @NotNull Function0<Unit> action) {
        this.name = name;
        this.action = action;
    }

    @NotNull
    @Override
    public List<SectionItem> buildItems(@Nullable Void data) {
        return CollectionsKt.<SectionItem>listOf(new ButtonSection(null, this.name, this.action));
    }
}
