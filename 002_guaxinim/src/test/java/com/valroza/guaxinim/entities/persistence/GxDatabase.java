/*
 * Builds one Hibernate session factory on first use and shares it with every test. Before the
 * factory exists, it installs the range generator and the SINGLE mode, and registers the library's
 * merge listener. inTransaction gives each unit of work a fresh session and transaction. Because
 * load, save and merge are built on it, the entities they return are already detached.
 * TableRangeGenerator reserves ID ranges with a single upsert on gx_id_range, and IdRangeRow maps
 * that table so nextValue can read it through Hibernate.
 */
package com.valroza.guaxinim.entities.persistence;

import com.valroza.guaxinim.entities.persistence.GlobalIdentifierGenerator.DatabaseInstances;
import com.valroza.guaxinim.entities.persistence.GlobalIdentifierGenerator.IDRange;
import com.valroza.guaxinim.entities.persistence.GlobalIdentifierGenerator.IDRangeGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.function.Function;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.BootstrapServiceRegistryBuilder;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventType;
import org.hibernate.integrator.spi.Integrator;
import org.hibernate.jpa.event.internal.jpa.CallbackRegistryImpl;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.service.spi.SessionFactoryServiceRegistry;

/**
 * The application's side of the persistence set-up, shared by the tests: one session factory on
 * the local PostgreSQL database, whose tables are created at start and dropped when the JVM ends.
 */
final class GxDatabase {

    /**
     * The local database "test" on PostgreSQL's default port; the identifier test also connects to
     * it directly.
     */
    static final String URL = "jdbc:postgresql://127.0.0.1:5432/test";

    /**
     * The same name appears in GxTestEntity's generator annotation, so nextValue reads the row
     * that entity saves advance.
     */
    static final String ENTITY_GENERATOR = "gx_entities";

    /**
     * One shared instance, used both as the installed generator and by tests that reserve or
     * inspect ranges.
     */
    static final TableRangeGenerator RANGES = new TableRangeGenerator();

    private static SessionFactory sessionFactory;

    private GxDatabase() {
    }

    /**
     * Synchronized so that two first callers cannot build two factories.
     */
    static synchronized SessionFactory sessionFactory() {
        if (sessionFactory == null) {
            // The static settings are installed before the factory is built, so the first save
            // already finds them.
            GlobalIdentifierGenerator.setRangeGenerator(RANGES);
            GlobalIdentifierGenerator.setDatabaseInstances(DatabaseInstances.SINGLE);
            // The integrator goes into the bootstrap registry, so it runs while the factory is
            // being built.
            StandardServiceRegistryBuilder registry = new StandardServiceRegistryBuilder(
                    new BootstrapServiceRegistryBuilder().applyIntegrator(new MergeListenerIntegrator()).build())
                    .applySetting(AvailableSettings.DIALECT, ExtendedPostgreSQLDialect.class.getName())
                    .applySetting(AvailableSettings.DRIVER, "org.postgresql.Driver")
                    .applySetting(AvailableSettings.URL, URL)
                    .applySetting(AvailableSettings.USER, "postgres")
                    .applySetting(AvailableSettings.HBM2DDL_AUTO, "create-drop");
            // With create-drop, the tables for both classes are created here and dropped when the
            // factory closes.
            sessionFactory = new MetadataSources(registry.build())
                    .addAnnotatedClass(GxTestEntity.class)
                    .addAnnotatedClass(IdRangeRow.class)
                    .buildMetadata().buildSessionFactory();
            final SessionFactory created = sessionFactory;
            // Closes the factory when the JVM exits, which under create-drop also drops the
            // tables.
            Runtime.getRuntime().addShutdownHook(new Thread(created::close));
        }
        return sessionFactory;
    }

    /**
     * Runs the work in a new session and transaction, committed when the work returns and rolled
     * back when it throws.
     */
    static <T> T inTransaction(Function<Session, T> work) {
        // A new session for every call means nothing is cached between calls, and results are
        // detached once the session closes.
        Session session = sessionFactory().openSession();
        Transaction transaction = session.beginTransaction();
        try {
            T result = work.apply(session);
            transaction.commit();
            return result;
        } catch (RuntimeException ex) {
            // Rolls back, then rethrows the same exception, so callers and tests see the original
            // exception type.
            transaction.rollback();
            throw ex;
        } finally {
            session.close();
        }
    }

    /**
     * session.get returns null when no row has this id.
     */
    static GxTestEntity load(long id) {
        return inTransaction(session -> (GxTestEntity) session.get(GxTestEntity.class, id));
    }

    static long save(GxTestEntity entity) {
        // session.save returns the assigned ID, which is unboxed here.
        return inTransaction(session -> (Long) session.save(entity));
    }

    static void merge(GxTestEntity entity) {
        // The merge listener runs here and can throw a changed- or removed-entity exception, which
        // rolls back the transaction.
        inTransaction(session -> session.merge(entity));
    }

    /**
     * Registers the library's merge listener in place of Hibernate's own.
     */
    static class MergeListenerIntegrator implements Integrator {

        @Override
        public void integrate(Metadata metadata, SessionFactoryImplementor sessionFactory, SessionFactoryServiceRegistry serviceRegistry) {
            GuaxinimHibernateMergeEventListener listener = new GuaxinimHibernateMergeEventListener();
            // The listener is given an empty callback registry before it is registered.
            listener.injectCallbackRegistry(new CallbackRegistryImpl());
            // setListeners replaces the merge listeners already registered for the event type.
            serviceRegistry.getService(EventListenerRegistry.class).setListeners(EventType.MERGE, listener);
        }

        @Override
        public void disintegrate(SessionFactoryImplementor sessionFactory, SessionFactoryServiceRegistry serviceRegistry) {
        }

    }

    /**
     * Hands out ranges from a table row per generator name, in the connection it is given.
     */
    static class TableRangeGenerator implements IDRangeGenerator {

        /**
         * The first reservation for a name inserts next_value = size + 1; later reservations add
         * size. Either way the statement returns the new next_value, which is one past the range
         * just reserved.
         */
        private static final String RESERVE = "insert into gx_id_range (name, next_value) values (?, ?)"
                + " on conflict (name) do update set next_value = gx_id_range.next_value + ? returning next_value";

        @Override
        public IDRange getNextRange(String generatorName, int rangeSize, Connection conn, ServiceRegistry serviceRegistry) {
            try (PreparedStatement statement = conn.prepareStatement(RESERVE)) {
                statement.setString(1, generatorName);
                // For size 2 the first call stores 3, giving the range 1..2; the next call returns
                // 5, giving 3..4.
                statement.setLong(2, 1L + rangeSize);
                statement.setLong(3, rangeSize);
                try (ResultSet rs = statement.executeQuery()) {
                    // The upsert always returns one row, so next() is not checked.
                    rs.next();
                    long next = rs.getLong(1);
                    // The range runs from next - size to next - 1, both inclusive.
                    return new IDRange(next - rangeSize, next - 1);
                }
            } catch (SQLException ex) {
                // Wraps the exception because the interface method declares no checked exceptions.
                throw new IllegalStateException(ex);
            }
        }

        /**
         * The first ID of the range that the next call will hand out.
         */
        long nextValue(String generatorName) {
            return inTransaction(session -> {
                IdRangeRow row = (IdRangeRow) session.get(IdRangeRow.class, generatorName);
                // With no row yet, the first range will start at 1, which matches what the insert
                // branch hands out.
                return (row == null) ? 1L : row.nextValue;
            });
        }

    }

    @Entity
    @Table(name = "gx_id_range")
    static class IdRangeRow {

        @Id
        String name;

        @Column(name = "next_value")
        long nextValue;

    }

}
