/*
 * A persistent test entity whose ID is drawn from the gx_entities ranges in blocks of 3. It has a
 * name, a timestamp, a numeric amount and an eagerly loaded list of tags stored in their own
 * table. Each setter stores the new value and then fires a property change with the old and new
 * values. The tag list is returned directly, so changes to it fire no event.
 */
package com.valroza.guaxinim.entities.persistence;

import com.valroza.guaxinim.entities.EntityWithPropertySupport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * An application's entity: its ID comes from the global ranges and its setters report changes.
 */
@Entity
@Table(name = "gx_test_entity")
public class GxTestEntity extends EntityWithPropertySupport {

    /**
     * The generator name matches GxDatabase.ENTITY_GENERATOR, so nextValue in tests reads the same
     * range row.
     */
    @Id
    @GeneratedValue(generator = "gx_global")
    @GenericGenerator(name = "gx_global", strategy = "com.valroza.guaxinim.entities.persistence.GuaxinimIdentifierGenerator",
            parameters = {
                @Parameter(name = GlobalIdentifierGenerator.PARAM_GENERATOR_NAME, value = GxDatabase.ENTITY_GENERATOR),
                @Parameter(name = GlobalIdentifierGenerator.PARAM_RANGE_SIZE, value = "3")})
    private long id;

    private String name;

    @Temporal(TemporalType.TIMESTAMP)
    private Date moment;

    /**
     * A numeric column with no declared scale keeps whatever scale it is given, such as 1.0 or
     * 1.00.
     */
    @Column(columnDefinition = "numeric")
    private BigDecimal amount;

    /**
     * Loaded eagerly, so the tags are already present after GxDatabase.load closes its session.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "gx_test_entity_tag")
    private List<String> tags = new ArrayList<String>();

    @Override
    public long getID() {
        return id;
    }

    public void setID(long id) {
        // The old value is captured before the assignment, so listeners receive both values.
        long old = this.id;
        this.id = id;
        firePropertyChange("id", old, id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        firePropertyChange("name", old, name);
    }

    public Date getMoment() {
        return moment;
    }

    public void setMoment(Date moment) {
        Date old = this.moment;
        this.moment = moment;
        firePropertyChange("moment", old, moment);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        BigDecimal old = this.amount;
        this.amount = amount;
        firePropertyChange("amount", old, amount);
    }

    public List<String> getTags() {
        // Returns the live list, so callers change the entity's tags in place.
        return tags;
    }

    @Override
    public String toString() {
        return "GxTestEntity#" + id;
    }

}
