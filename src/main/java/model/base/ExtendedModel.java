/*
 * Interface that extends core.Model and adds no members of its own.
 */
package model.base;

import core.Model;

public interface ExtendedModel extends Model {}
