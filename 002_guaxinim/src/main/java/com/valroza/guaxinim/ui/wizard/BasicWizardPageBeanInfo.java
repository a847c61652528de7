/*
 * Supplies bean metadata for BasicWizardPage by naming it as the class DefaultBeanInfo describes.
 */
package com.valroza.guaxinim.ui.wizard;

import com.valroza.guaxinim.ui.bean.DefaultBeanInfo;

public class BasicWizardPageBeanInfo extends
		DefaultBeanInfo<BasicWizardPage> {
	@Override
	public Class<BasicWizardPage> getClassFor() {
		return BasicWizardPage.class;
	}
}
