/*
 * An empty subclass of BaseEntity that adds no members of its own.
 */
package com.zenvarix.habit.common.base;

public class BaseBean extends BaseEntity {

}
