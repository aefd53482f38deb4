/*
 * Saves three notes into a freshly dropped table, updates them with a condition on the id column,
 * and reads them all back to check that only the rows the condition selects took the new title.
 */
package com.zallazo.core.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * CoreDB on the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreDBTest {

    @Table(name = "core_db_note")
    public static class Note {
        @Column(name = "id", isId = true)
        public int id;
        @Column(name = "title")
        public String title;

        public Note() {
        }

        Note(String title) {
            this.title = title;
        }
    }

    @Test
    public void updateWritesTheRowsTheConditionSelects() {
        CoreDB.dropTable(Note.class);
        for (String title : new String[]{"a", "b", "c"}) {
            CoreDB.save(new Note(title));
        }
        // Only the title is checked afterwards; the asserts rely on the notes getting ids 1, 2 and
        // 3 in save order, so "id > 1" selects the second and third notes while the first keeps
        // "a".
        CoreDB.update(new Note("new"), "id > 1");
        List<Note> notes = CoreDB.findAll(Note.class);
        assertEquals("a", notes.get(0).title);
        assertEquals("new", notes.get(1).title);
        assertEquals("new", notes.get(2).title);
    }
}
