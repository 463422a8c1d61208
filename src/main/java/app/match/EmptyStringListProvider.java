/*
 * Supplies an always-empty string list to anything that needs a StringListProvider, created by
 * injection through its empty constructor.
 */
package app.match;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public class EmptyStringListProvider implements StringListProvider {

	@Inject
	public EmptyStringListProvider() {

	}

	@Override
	@NotNull
	public List<String> get() {
		// Kotlin's empty list is read-only.
		return CollectionsKt.emptyList();
	}
}
