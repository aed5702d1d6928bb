INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('IGAS-FR001', 'Bouilloire Hantée', 'Si cette carte est détruite : Invoquez Spécialement 1 monstre Zombie depuis votre Cimetière.', 'TÉNÈBRES', 'Zombie/Effet', 'Commune', 1100, 1300, 3, NULL, NULL, NULL, NULL, NULL),
('IGAS-FR002', 'Esprit de la Vapeur', 'Cette carte ne peut pas être ciblée par les effets de Carte Piège.', 'EAU', 'Tonnerre/Effet', 'Rare', 2000, 1000, 5, NULL, NULL, NULL, NULL, NULL),
('IGAS-FR003', 'Thé Empoisonné', 'Ciblez 1 monstre face recto : il perd 1000 ATK jusqu''à la fin du tour.', 'Piège', NULL, 'Super Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
