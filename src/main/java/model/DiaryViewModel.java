package model;

/**
 * Type of DiaryRepository.mainFolder. Nothing sets or reads that field, so it has no members.
 */
public class DiaryViewModel {
}
