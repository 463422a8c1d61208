/*
 * Single-method source of a non-null list of strings.
 */
package app.match;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface StringListProvider {

	@NotNull
	List<String> get();
}
