package de.elmenex.messeapp.core.fragments;

import kotlin.text.StringsKt;

import app.files.RemoteFile;

public final class VideoUtilsKt {
    public static final boolean isVideo(RemoteFile $this$isVideo) {
        return VideoUtilsKt.hasVideoType($this$isVideo);
    }

    private static final boolean hasVideoType(RemoteFile $this$hasVideoType) {
        // Only the file's label is examined; no other property is read.
        return StringsKt.contains($this$hasVideoType.getLabel(), "video", false);
    }
}
