package support;

// The companion object of enums.Category.
public final class CategoryCompanion {
}
