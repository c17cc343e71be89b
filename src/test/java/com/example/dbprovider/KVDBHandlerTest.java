/*
 * Robolectric tests for KVDBHandler, which stores string pairs through DatabaseProvider once it
 * has a Context. They check that SetKey replaces a key in place and that missing keys read as an
 * empty string. They also check that two handlers on one Context share data, and that a handler
 * without a Context drops writes without throwing.
 */
package com.example.dbprovider;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class KVDBHandlerTest {
    private final KVDBHandler handler = new KVDBHandler();

    @Before
    public void setContext() {
        handler.SetContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void setKeyAddsThenReplacesInOneRow() {
        handler.SetKey("a", "1");
        handler.SetKey("a", "2");
        assertEquals("2", handler.GetValue("a"));
        // Deleting with no selection removes all rows and returns how many went, so 1 shows the
        // second SetKey rewrote the row rather than adding another.
        assertEquals(1, handler.contentResolver.delete(DatabaseProvider.CONTENT_URI, null, null));
    }

    @Test
    public void addKeyIsFoundByHasKeyAndGetValue() {
        assertFalse(handler.HasKey("a"));
        assertEquals("", handler.GetValue("a"));
        handler.AddKey("a", "1");
        assertTrue(handler.HasKey("a"));
        assertEquals("1", handler.GetValue("a"));
        // No CursorWindow error in the close guard means the lookups closed their cursors.
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("CursorWindow"));
    }

    @Test
    public void deleteKeyRemovesThatKeyOnlyAndDeleteAllKeyEvery() {
        handler.SetKey("a", "1");
        handler.SetKey("b", "2");
        handler.DeleteKey("a");
        assertFalse(handler.HasKey("a"));
        assertTrue(handler.HasKey("b"));
        handler.DeleteAllKey();
        assertFalse(handler.HasKey("b"));
    }

    @Test
    public void secondHandlerOnTheContextSeesWhatTheFirstStored() {
        KVDBHandler other = new KVDBHandler();
        other.SetContext(RuntimeEnvironment.getApplication());
        other.SetKey("a", "1");
        assertEquals("1", handler.GetValue("a"));
    }

    @Test
    public void setKeyBeforeSetContextIsDroppedWithoutThrow() {
        new KVDBHandler().SetKey("a", "1");
        // The context-free handler's write must not reach the store that handler reads.
        assertFalse(handler.HasKey("a"));
    }
}
