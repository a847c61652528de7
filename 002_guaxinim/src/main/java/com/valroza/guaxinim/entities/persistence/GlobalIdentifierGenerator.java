package com.valroza.guaxinim.entities.persistence;

import com.valroza.guaxinim.util.ObjectUtilities;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.hibernate.id.IdentifierGenerationException;
import org.hibernate.internal.util.config.ConfigurationHelper;
import org.hibernate.service.ServiceRegistry;

/**
 * <p>
 * Database independent identifier generation. All classes should use the same
 * generator name, ensuring uniqueness of the IDs inside the database schema.
 * Multiple {@link GlobalIdentifierGenerator} may exist, one per
 * generator name. The parameters range_size and generator_name are used when
 * {@link GlobalIdentifierGenerator} is instantiated
 */
public class GlobalIdentifierGenerator {

    public static final String PARAM_GENERATOR_NAME = "generator_name";

    public static final String DEFAULT_GENERATOR_NAME = "GlobalGenerator";

    public static final String PARAM_RANGE_SIZE = "range_size";

    public static final int DEFAULT_RANGE_SIZE = 1000;

    public interface IDRangeGenerator {

        /**
         * Returns the next range to be used based on the current state of the database.
         *
         * @param generatorName  Name of generator, used to obtain the current state.
         *
         * @param rangeSize      Range size, used to define
         *                       {@link IDRange#currentValue} and
         *                       {@link IDRange#maximumValue}.
         * 
         * @param conn           Database connection.
         * @param serviceRegistry Service registry for current session factory.
         * @return Next range to be used by {@link GlobalIdentifierGenerator}.
         */
        IDRange getNextRange(String generatorName, int rangeSize, Connection conn, ServiceRegistry serviceRegistry);

    }

    public static enum DatabaseInstances {

        /**
         * <p>
         * One single DB instance; a single range is shared by all connections.
         * {@link IDRangeGenerator} is invoked every time the range is exhausted.
         */
        SINGLE,

        /**
         * Several DB instances, with different URLs; a separate range is kept per
         * connection URL.
         */
        MULTIPLE

    }

    /**
     * The generator hands out ids from currentValue up to maximumValue, both inclusive.
     * currentValue itself is the first id returned.
     */
    public static class IDRange {

        long currentValue;

        long maximumValue;

        public IDRange(long currentValue, long maximumValue) {
            this.currentValue = currentValue;
            this.maximumValue = maximumValue;
        }
    }

    /**
     * Both static settings must be assigned before the first generateNewID call; otherwise it
     * throws IllegalStateException.
     */
    private static IDRangeGenerator rangeGenerator;

    private static DatabaseInstances databaseInstances;

    public static IDRangeGenerator getRangeGenerator() {
        return rangeGenerator;
    }

    public static void setRangeGenerator(IDRangeGenerator rangeGenerator) {
        GlobalIdentifierGenerator.rangeGenerator = rangeGenerator;
    }

    public static DatabaseInstances getDatabaseInstances() {
        return databaseInstances;
    }

    public static void setDatabaseInstances(DatabaseInstances databaseInstances) {
        GlobalIdentifierGenerator.databaseInstances = databaseInstances;
    }

    private static final Map<String, GlobalIdentifierGenerator> instances //
            = new TreeMap<String, GlobalIdentifierGenerator>();

    /**
     * The first call for a given generator name fixes rangeSize and serviceRegistry. Later calls
     * with the same name get that instance, and their range_size is ignored.
     */
    public static synchronized GlobalIdentifierGenerator getInstance(Properties params, ServiceRegistry serviceRegistry) {
        String generatorName = ConfigurationHelper.getString(PARAM_GENERATOR_NAME, params, DEFAULT_GENERATOR_NAME);
        int rangeSize = ConfigurationHelper.getInt(PARAM_RANGE_SIZE, params, DEFAULT_RANGE_SIZE);
        GlobalIdentifierGenerator instance = instances.get(generatorName);
        if (instance == null) {
            instance = new GlobalIdentifierGenerator(generatorName, rangeSize, serviceRegistry);
            instances.put(generatorName, instance);
        }
        return instance;
    }

    /**
     * Keyed by connection URL in MULTIPLE mode. In SINGLE mode the key is null, which HashMap
     * accepts as one shared entry.
     */
    private final Map<String, Long> current;
    private final Map<String, Long> max;
    private String generatorName;
    private int rangeSize;
    private ServiceRegistry serviceRegistry;

    private GlobalIdentifierGenerator(String generatorName, int rangeSize, ServiceRegistry serviceRegistry) {
        current = new HashMap<String, Long>();
        max = new HashMap<String, Long>();
        this.generatorName = generatorName;
        this.rangeSize = rangeSize;
        this.serviceRegistry = serviceRegistry;
    }

    public synchronized long generateNewID(Connection conn) {
        if (rangeGenerator == null) {
            throw new IllegalStateException("RangeGenerator is not set");
        }
        if (databaseInstances == null) {
            throw new IllegalStateException("DatabaseInstances is not set");
        }
        try {
            String key = null;
            if (databaseInstances == DatabaseInstances.MULTIPLE) {
                key = conn.getMetaData().getURL();
            }
            // The defaults of 0 and -1 make the first call exceed the maximum, so a range is
            // always fetched before the first id is returned.
            long currentValue = ObjectUtilities.coalesce(current.get(key), 0L);
            long maxValue = ObjectUtilities.coalesce(max.get(key), -1L);
            currentValue += 1L;
            // Example: with range (1000, 1999) this call returns 1000, the following calls return
            // 1001 to 1999, and the call after that fetches a new range.
            if (currentValue > maxValue) {
                IDRange range = rangeGenerator.getNextRange(generatorName, rangeSize, conn, serviceRegistry);
                currentValue = range.currentValue;
                maxValue = range.maximumValue;
                max.put(key, maxValue);
            }
            current.put(key, currentValue);
            return currentValue;
        } catch (Exception ex) {
            throw new IdentifierGenerationException("Could not reserve next IDs", ex);
        }
    }

}
