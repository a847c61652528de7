package com.valroza.guaxinim.ui.bean;

import java.awt.Container;

/**
 * Classes that implements this interface are facilitating the definition of the
 * BeanInfo classes for the classes that needs it. This interface just defines a
 * delegate for the container in order to make easier to implement containers,
 * wich need the integration of more children components, such as
 * {@link GGroupingPane}. The developers need to define a BeanInfo class too.
 *
 */
public interface BeanSupport {

    /**
     * Obtains the container's delegate that will used by the
     * {@link DefaultBeanInfo} class to provide a nice integration in the
     * containers.
     *
     * @return the delegate of the container
     * @see GGroupingPane
     */
    public Container getContainerDelegate();
}
