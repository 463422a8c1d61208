package app.dialog;

import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaginatedResultSource<T> {

    /**
     * nextToken may be null, and pages arrive as a flow of DataState values.
     */
    @NotNull
    kotlinx.coroutines.flow.g_2<DataState<PaginatedResult<T>>> fetchPage(int pageSize, @Nullable String nextToken);

}
