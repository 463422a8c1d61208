/*
 * Describes a source that loads one page at a time. fetchPage takes a page size and a nullable
 * nextToken and returns a Flow of DataState wrapping a PaginatedResult.
 */
package app.dialog;

import kotlinx.coroutines.flow.Flow;

import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaginatedResultSource<T> {

    @NotNull
    Flow<DataState<PaginatedResult<T>>> fetchPage(int pageSize, @Nullable String nextToken);

}
