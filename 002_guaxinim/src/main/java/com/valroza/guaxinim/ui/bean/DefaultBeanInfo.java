package com.valroza.guaxinim.ui.bean;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Default Bean information for BeanSupport components, which defines that
 * the visual design-time editing should be delegated.
 *
 * @see BeanSupport
 */
public abstract class DefaultBeanInfo<P extends BeanSupport> extends SimpleBeanInfo {

    @Override
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor beanDescriptor = new BeanDescriptor(getClassFor());
        // "containerDelegate" names the method that GUI builders call to get the container that
        // receives children. It must match BeanSupport.getContainerDelegate.
        beanDescriptor.setValue("containerDelegate", "getContainerDelegate");
        return beanDescriptor;
    }

    public abstract Class<P> getClassFor();
}
