package com.valroza.guaxinim.ui.controls.tables;

import javax.swing.table.TableModel;

/**
 * A table model whose rows are beans.
 *
 * @param <B> the bean type
 */
public interface BeanTableModel<B> extends TableModel {

    B getBean(int row);

}
