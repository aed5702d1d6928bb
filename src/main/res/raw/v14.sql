INSERT INTO Cards (id, name, description, attribute, card_type, rarity, atk, def, level, summon_requirements, link_arrows, pendulum_scales, pendulum_description, materials) VALUES
('LED6-FR001', 'Gardien du Phare', 'Les monstres de votre adversaire doivent attaquer cette carte, si possible.', 'LUMIÈRE', 'Guerrier/Effet', 'Commune', 1600, 1900, 4, NULL, NULL, NULL, NULL, NULL),
('LED6-FR002', 'Lumière Tournante', 'Changez tous les monstres face verso sur le Terrain en Position de Défense face recto.', 'Magie Jeu-Rapide', NULL, 'Ultra Rare', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
('LED6-FR003', 'Mouette Messagère', 'Lorsque cette carte est Invoquée Normalement : vous pouvez piocher 1 carte.', 'VENT', 'Bête Ailée/Effet', 'Commune', 600, 400, 2, NULL, NULL, NULL, NULL, NULL);
