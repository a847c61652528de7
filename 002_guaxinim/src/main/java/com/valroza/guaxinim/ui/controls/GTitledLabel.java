package com.valroza.guaxinim.ui.controls;

import com.valroza.guaxinim.ui.border.BorderFactory;
import com.valroza.guaxinim.ui.border.LineBorder;
import com.valroza.guaxinim.ui.containers.GPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.UIManager;

/**
 * Etiqueta con titulo e informacion.
 * <p>
 * Este componente posee las siguientes llaves del UIManager para controlar el
 * aspecto:
 * <ul>
 * <li>"GTitledLabel.titleFont": Font: Define la fuente para el titulo.</li>
 * <li>"GTitledLabel.informationFont": Font: Define la fuente para la
 * informacion.</li>
 * <li>"GTitledLabel.borderColor": Color: Define el color del borde.</li>
 * <li>"GTitledLabel.backgroundColor": Color: Define el color de fondo.</li>
 * </ul>
 * </p>
 */
public class GTitledLabel extends GPanel {

	private LineBorder border;

	public GTitledLabel() {
		// initComponents must run before init because init styles the labels it creates.
		this.initComponents();

		this.init();
	}

	/**
	 * Inicializa la etiquea con los parametros por defecto.
	 */
	private void init() {

		// Each UIManager key is optional. When a key is missing, the default set in initComponents
		// stays.
		Font titleFont = UIManager.getFont("GTitledLabel.titleFont");
		if (titleFont != null) {
			labelTitle.setFont(titleFont);
		}

		Font informationFont = UIManager.getFont("GTitledLabel.informationFont");
		if (informationFont != null) {
			labelInformation.setFont(informationFont);
		}

		Color borderColor = UIManager.getColor("GTitledLabel.borderColor");
		if (borderColor == null) {
			borderColor = Color.lightGray;
		}
		// The rounded border is kept in a field so getBorderColor and setBorderColor act on it
		// even though it is wrapped in a compound border.
		border = BorderFactory.createRoundedBorder(
				borderColor,
				1,
				3);
		// Adds 5 px of padding between the line and the labels on every side.
		setBorder(javax.swing.BorderFactory.createCompoundBorder(
				border,
				javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		Color backgroundColor = UIManager.getColor("GTitledLabel.backgroundColor");
		if (backgroundColor == null) {
			backgroundColor = new Color(230, 230, 230);
		}
		//TODO: GTitledLabel: para que sea transparente basta con colocar el panel como no opaco
		setOpaque(true);
		// The background is painted only because the panel is made opaque just above.
		setBackground(backgroundColor);
	}

	/**
	 * CAmbia el titulo de la etiqueta.
	 * 
	 * @param title
	 *            Titulo.
	 */
	public void setTitle(String title) {
		labelTitle.setText(title);
	}

	/**
	 * Devuelve el titulo actual.
	 * 
	 * @return Titulo.
	 */
	public String getTitle() {
		return labelTitle.getText();
	}

	/**
	 * Cambia el texto informativo de la etiqueta.
	 * 
	 * @param information
	 *            Informacion.
	 */
	public void setInformation(String information) {
		// Null or empty text becomes a single space, so the label keeps its line height. As a
		// result getInformation returns " " rather than an empty string.
		if (information != null && !information.isEmpty()) {
			labelInformation.setText(information);
		}
		else {
			labelInformation.setText(" ");
		}
	}

	/**
	 * Devuelve el texto informativo actual para la etiqueta.
	 * 
	 * @return Informacion.
	 */
	public String getInformation() {
		return labelInformation.getText();
	}

	/**
	 * Cambia el fuente para el titulo.
	 * 
	 * @param font
	 *            Fuente.
	 */
	public void setTitleFont(Font font) {
		labelTitle.setFont(font);
	}

	/**
	 * Devuelve el fuente del titulo.
	 * 
	 * @return Fuente del titulo.
	 */
	public Font getTitleFont() {
		return labelTitle.getFont();
	}

	/**
	 * Cambia el fuente para la informacion.
	 * 
	 * @param font
	 *            Fuente.
	 */
	public void setInformationFont(Font font) {
		labelInformation.setFont(font);
	}

	/**
	 * Devuelve el fuente de la informacion.
	 * 
	 * @return Fuente de la informacion.
	 */
	public Font getInformationFont() {
		return labelInformation.getFont();
	}

	/**
	 * Devuelve la etiqueta del titulo.
	 * 
	 * @return Etiqueta del titulo.
	 */
	public GLabel getLabelTitle() {
		return labelTitle;
	}

	/**
	 * Devuelve la etiqueta de la informacion.
	 * 
	 * @return Etiqueta de la informacion.
	 */
	public GLabel getLabelInformation() {
		return labelInformation;
	}

	/**
	 * Devuelve el color actual del borde.
	 * 
	 * @return Color actual del borde.
	 */
	public Color getBorderColor() {
		// border is assigned in the constructor, so it is not null once the constructor returns.
		return border.getColor();
	}

	/**
	 * Cambia el color del borde.
	 * 
	 * @param borderColor
	 *            Nuevo color del borde.
	 */
	public void setBorderColor(Color borderColor) {
		border.setColor(borderColor);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		labelTitle = new GLabel();
		labelInformation = new GLabel();

		setLayout(new GridBagLayout());

		labelTitle.setText("title"); // NOI18N
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		add(labelTitle, gridBagConstraints);

		// Starts as a space, for the same height reason as setInformation.
		labelInformation.setText(" "); // NOI18N
		// Adds bold while keeping whatever style the current font already has.
		labelInformation.setFont(labelInformation.getFont().deriveFont(
				labelInformation.getFont().getStyle() | java.awt.Font.BOLD));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// Information sits on the row below the title and takes all the remaining space. The title
		// only stays anchored to the top left.
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(labelInformation, gridBagConstraints);

	}

	protected GLabel labelInformation;
	protected GLabel labelTitle;

}
