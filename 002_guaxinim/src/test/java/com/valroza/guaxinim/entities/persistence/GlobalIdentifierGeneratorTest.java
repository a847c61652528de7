/*
 * Tests ID generation from the range table in three ways: through entity saves via the annotated
 * generator, through generator instances built directly with a range size of 2, and when the
 * static settings are missing. The range generator and the DatabaseInstances mode are static and
 * shared by every test, so restoreSettings puts RANGES and SINGLE back after each one. Each
 * directly built generator uses its own name, so its first range starts at 1.
 */
package com.valroza.guaxinim.entities.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valroza.guaxinim.entities.persistence.GlobalIdentifierGenerator.DatabaseInstances;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * G11: IDs from the global ranges, through {@link GuaxinimIdentifierGenerator} and
 * {@link GlobalIdentifierGenerator}.
 */
public class GlobalIdentifierGeneratorTest {

    /**
     * An arbitrary ID set before saving; the save must keep it instead of drawing one from a
     * range.
     */
    private static final long PRESET_ID = 987654321L;

    @BeforeClass
    public static void startDatabase() {
        // Building the factory also installs the static settings and creates the tables.
        GxDatabase.sessionFactory();
    }

    @After
    public void restoreSettings() {
        // Some tests null or change the static settings, and this restores them for the next test.
        GlobalIdentifierGenerator.setRangeGenerator(GxDatabase.RANGES);
        GlobalIdentifierGenerator.setDatabaseInstances(DatabaseInstances.SINGLE);
    }

    @Test
    public void savedEntityGetsIdFromTheLatestHandedOutRange() {
        GxTestEntity entity = new GxTestEntity();
        long id = GxDatabase.save(entity);
        // next is the first ID of the range not yet handed out; for example, if it is 7, the last
        // range was 4..6.
        long next = GxDatabase.RANGES.nextValue(GxDatabase.ENTITY_GENERATOR);
        // The entity's generator hands out ranges of 3.
        assertTrue("id " + id + " before " + next, id >= next - 3 && id < next);
        assertEquals(id, entity.getID());
    }

    @Test
    public void exhaustedRangeIsFollowedByTheNextHandedOutOne() throws SQLException {
        GlobalIdentifierGenerator generator = generator("gx_successive");
        try (Connection conn = connect(GxDatabase.URL)) {
            // The first reservation for a new name gives the range 1..2.
            assertEquals(1, generator.generateNewID(conn));
            assertEquals(2, generator.generateNewID(conn));
            // Another instance of the application reserves the following range.
            GxDatabase.RANGES.getNextRange("gx_successive", 2, conn, null);
            // Once 1..2 is used up, the generator reserves again and gets 5..6.
            assertEquals(5, generator.generateNewID(conn));
            assertEquals(6, generator.generateNewID(conn));
        }
    }

    @Test
    public void singleSharesOneRangeAndMultipleKeepsOnePerUrl() throws SQLException {
        // The second URL differs only by a query parameter, which makes the two connections count
        // as distinct URLs.
        try (Connection a = connect(GxDatabase.URL); Connection b = connect(GxDatabase.URL + "?ApplicationName=gx_b")) {
            GlobalIdentifierGenerator single = generator("gx_single");
            // In SINGLE mode, one range serves every connection, so a gets 1 and b gets 2.
            assertEquals(1, single.generateNewID(a));
            assertEquals(2, single.generateNewID(b));
            GlobalIdentifierGenerator.setDatabaseInstances(DatabaseInstances.MULTIPLE);
            GlobalIdentifierGenerator multiple = generator("gx_multiple");
            // In MULTIPLE mode, a reserves 1..2, b reserves 3..4, and a then continues its own
            // range with 2.
            assertEquals(1, multiple.generateNewID(a));
            assertEquals(3, multiple.generateNewID(b));
            assertEquals(2, multiple.generateNewID(a));
        }
    }

    @Test
    public void presetIdIsKept() {
        GxTestEntity entity = new GxTestEntity();
        entity.setID(PRESET_ID);
        assertEquals(PRESET_ID, GxDatabase.save(entity));
        assertNotNull(GxDatabase.load(PRESET_ID));
    }

    @Test
    public void savingFailsWhenNotConfigured() {
        GlobalIdentifierGenerator.setRangeGenerator(null);
        // The exception message must match this text exactly.
        assertSavingFails("RangeGenerator is not set");
        GlobalIdentifierGenerator.setRangeGenerator(GxDatabase.RANGES);
        GlobalIdentifierGenerator.setDatabaseInstances(null);
        assertSavingFails("DatabaseInstances is not set");
    }

    private static void assertSavingFails(String message) {
        try {
            GxDatabase.save(new GxTestEntity());
            // fail throws AssertionError, which the IllegalStateException catch does not swallow.
            fail("saved without " + message);
        } catch (IllegalStateException ex) {
            assertEquals(message, ex.getMessage());
        }
    }

    private static GlobalIdentifierGenerator generator(String name) {
        Properties params = new Properties();
        params.setProperty(GlobalIdentifierGenerator.PARAM_GENERATOR_NAME, name);
        params.setProperty(GlobalIdentifierGenerator.PARAM_RANGE_SIZE, "2");
        return GlobalIdentifierGenerator.getInstance(params, null);
    }

    private static Connection connect(String url) throws SQLException {
        // Uses the same user as the session factory, with an empty password.
        return DriverManager.getConnection(url, "postgres", "");
    }

}
