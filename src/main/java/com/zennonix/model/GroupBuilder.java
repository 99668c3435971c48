/*
 * Builds named scene2d groups with the given bounds and attaches them to a stage or to a parent
 * group. Both public forms share the private builder and differ only in where the group is added.
 */
package com.zennonix.model;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class GroupBuilder {

	public static Group makeGroup(Stage stage, float x, float y, float width, float height, String name) {
		Group group = makeGroup(x, y, width, height, name);
		stage.addActor(group);
		return group;
	}

	public static Group makeGroup(Group parent, float x, float y, float width, float height, String name) {
		Group group = makeGroup(x, y, width, height, name);
		parent.addActor(group);
		return group;
	}

	private static Group makeGroup(float x, float y, float width, float height, String name) {
		Group group = new Group();
		group.setBounds(x, y, width, height);
		group.setName(name);
		return group;
	}
}
