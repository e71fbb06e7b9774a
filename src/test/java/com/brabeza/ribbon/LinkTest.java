package com.brabeza.ribbon;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LinkTest {

    @TempDir
    Path folder;

    @Test
    void relativeLinkOpensBesideTheDocumentAndMissingFileIsRefused() throws Exception {
        Path document = Files.createDirectories(folder.resolve("plans")).resolve("plan.mpp");
        Path note = Files.createDirectories(folder.resolve("link notes")).resolve("LinkTest note.txt");
        Files.writeString(note, "x");

        assertTrue(UiHelper.openUrlOrNotify("../link notes/LinkTest note.txt", document.toString()));
        assertFalse(UiHelper.openUrlOrNotify("../link notes/LinkTest missing.txt", document.toString()));
        // a file that the desktop can't open is refused, by its path or beside the document
        Path data = Files.write(note.resolveSibling("LinkTest data.bin"), new byte[] {0, 1, 2});
        assertFalse(UiHelper.openUrlOrNotify(data.toString(), document.toString()));
        assertFalse(UiHelper.openUrlOrNotify("../link notes/LinkTest data.bin", document.toString()));
        // a file URL goes to the browser first, and to the file opener when that fails
        assertDoesNotThrow(() -> UiHelper.openUrlOrNotify(note.toUri().toString(), document.toString()));
    }
}
