/*
 * Tests the merge listener's conflict checks on detached copies. Each test saves a fresh row with
 * newRow, then loads copies of it, each in its own transaction, so every copy is detached. It
 * changes and merges them, then checks that the merge either succeeds or throws a changed- or
 * removed-entity exception. Each load and merge goes through GxDatabase and gets its own session.
 */
package com.valroza.guaxinim.entities.persistence;

import static com.valroza.guaxinim.entities.persistence.GxDatabase.load;
import static com.valroza.guaxinim.entities.persistence.GxDatabase.merge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

/**
 * G12: merging detached copies through {@link GuaxinimHibernateMergeEventListener}.
 */
public class GuaxinimHibernateMergeEventListenerTest {

    /**
     * Epoch milliseconds; the date test offsets this by 1000 and 1001.
     */
    private static final long MOMENT = 1614952800400L;

    @Test
    public void mergeIsRefusedForAnotherCopysChange() {
        long id = newRow();
        GxTestEntity mine = load(id);
        GxTestEntity other = load(id);
        other.setName("b");
        merge(other);
        mine.setAmount(new BigDecimal("2.00"));
        try {
            // mine changed only amount, but it still holds name "a" while the row now has "b", so
            // the merge is refused.
            merge(mine);
            fail("merged over another copy's change");
        } catch (EntityChangedPersistenceException ex) {
            assertSame(mine, ex.getChangedEntity());
            assertEquals("name", ex.getChangedField());
            // The current value is the copy's own, and the persisted value is what the row holds.
            assertEquals("a", ex.getCurrentValue());
            assertEquals("b", ex.getPersistedValue());
        }
        // The refused merge leaves the row's amount at its original 1.00.
        assertEquals(new BigDecimal("1.00"), load(id).getAmount());
    }

    @Test
    public void ownChangeIsMerged() {
        long id = newRow();
        GxTestEntity mine = load(id);
        mine.setName("b");
        merge(mine);
        assertEquals("b", load(id).getName());
    }

    @Test
    public void mergeIsRefusedForDeletedRow() {
        long id = newRow();
        GxTestEntity mine = load(id);
        // The row is deleted in a separate transaction while mine stays detached.
        GxDatabase.inTransaction(session -> {
            session.delete(session.get(GxTestEntity.class, id));
            return null;
        });
        mine.setName("b");
        try {
            merge(mine);
            fail("merged a deleted row");
        } catch (EntityRemovedPersistenceException ex) {
            assertSame(mine, ex.getRemovedEntity());
        }
    }

    @Test
    public void datesUpToOneSecondApartAreEqual() {
        long id = newRow();
        GxTestEntity mine = load(id);
        // The row now differs from mine's moment by exactly 1000 ms, which must still count as
        // equal.
        setMomentInAnotherCopy(id, MOMENT + 1000);
        mine.setName("b");
        merge(mine);
        GxTestEntity late = load(id);
        setMomentInAnotherCopy(id, MOMENT + 1001);
        late.setName("c");
        try {
            merge(late);
            fail("merged over a date 1001 ms apart");
        } catch (EntityChangedPersistenceException ex) {
            assertEquals("moment", ex.getChangedField());
        }
    }

    @Test
    public void bigDecimalsOfOtherScaleAreEqual() {
        long id = newRow();
        GxTestEntity mine = load(id);
        // Another program writes 1.0 (a merge would not, as Hibernate finds it unchanged). The
        // column keeps the scale it is given, so the row now holds 1.0 where this copy has 1.00.
        GxDatabase.inTransaction(session -> session
                .createQuery("update GxTestEntity e set e.amount = :amount where e.id = :id")
                .setParameter("amount", new BigDecimal("1.0")).setParameter("id", id).executeUpdate());
        mine.setName("b");
        merge(mine);
        assertEquals("b", load(id).getName());
    }

    @Test
    public void collectionsAreNotCompared() {
        long id = newRow();
        GxTestEntity mine = load(id);
        GxTestEntity other = load(id);
        // Only the other copy gains a tag, and mine's merge must still go through because
        // collections are skipped.
        other.getTags().add("y");
        merge(other);
        mine.setName("b");
        merge(mine);
        assertEquals("b", load(id).getName());
    }

    /**
     * Saves a row with name "a", the moment MOMENT, amount 1.00 and one tag, "x"; the tests
     * compare against these values.
     */
    private static long newRow() {
        GxTestEntity entity = new GxTestEntity();
        entity.setName("a");
        entity.setMoment(new Date(MOMENT));
        entity.setAmount(new BigDecimal("1.00"));
        entity.getTags().add("x");
        return GxDatabase.save(entity);
    }

    private static void setMomentInAnotherCopy(long id, long moment) {
        GxTestEntity other = load(id);
        other.setMoment(new Date(moment));
        // Writes the new moment to the row in its own transaction, acting as another client.
        merge(other);
    }

}
